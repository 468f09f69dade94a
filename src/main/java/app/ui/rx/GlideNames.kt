package app.ui.rx

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener

/** Glide's minified names: C the placeholder, o the error picture, V the listener. */
fun <T> RequestBuilder<T>.C(placeholder: Drawable?): RequestBuilder<T> = placeholder(placeholder)

fun <T> RequestBuilder<T>.o(error: Drawable?): RequestBuilder<T> = error(error)

@Suppress("UNCHECKED_CAST")
fun <T> RequestBuilder<T>.V(listener: RequestListener<*>?): RequestBuilder<T> = listener(listener as RequestListener<T>?)
