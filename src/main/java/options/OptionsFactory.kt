package options

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

/** Glide request options built on first use; kind 17 is the daily playlist cover (center crop, no placeholder). */
class OptionsFactory(private val kind: Int) : () -> RequestOptions {
    override fun invoke(): RequestOptions = when (kind) {
        17 -> RequestOptions().transform(CenterCrop())
        else -> RequestOptions()
    }
}
