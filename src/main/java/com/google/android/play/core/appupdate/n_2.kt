package com.google.android.play.core.appupdate

import android.content.Context

/** The minified update service client: the application [context] it binds with. */
class n_2(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
