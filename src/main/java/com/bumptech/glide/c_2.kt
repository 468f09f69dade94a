package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.target.Target

/**
 * The minified Glide entry that the decompiled screens call: [d] for a context, then [e] the
 * requests of a fragment. The short names of the requests: h asBitmap, o load a bitmap, Z load,
 * Q_3 apply, n placeholder, T into a target, S into an image view; [c] the memory of Glide: e trimMemory,
 * b clearMemory.
 */
class c_2 private constructor(private val context: Context?) {

    fun e(fragment: Fragment): Requests = Requests(Glide.with(fragment))

    class Requests(private val manager: RequestManager) {
        fun h(): Request<Bitmap> = Request(manager.asBitmap())

        fun o(bitmap: Bitmap?): Request<Drawable> = Request(manager.load(bitmap))
    }

    class Request<R>(private val builder: RequestBuilder<R>) {
        fun Z(model: Any?): Request<R> = Request(builder.load(model))

        fun Q_3(options: BaseRequestOptions<*>): Request<R> = Request(builder.apply(options))

        fun n(placeholderRes: Int): Request<R> = Request(builder.placeholder(placeholderRes))

        fun <Y : Target<R>> T(target: Y): Y = builder.into(target)

        fun S(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun d(context: Context?): c_2 = c_2(context)

        @JvmStatic
        fun c(context: Context): Memory = Memory(Glide.get(context))
    }

    class Memory(private val glide: Glide) {
        fun e(level: Int) = glide.trimMemory(level)

        fun b() = glide.clearMemory()
    }
}
