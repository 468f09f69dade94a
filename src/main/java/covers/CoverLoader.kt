package covers

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dev.android.player.framework.data.model.Song

/** Loads [song]'s cover into [view] with [options], tied to [fragment] when there is one, else to the view. */
fun loadCover(fragment: Fragment?, view: ImageView, options: RequestOptions, song: Song) {
    val requests = if (fragment != null) Glide.with(fragment) else Glide.with(view)
    requests.load(song).apply(options).into(view)
}
