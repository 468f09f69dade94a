package com.google.gson

/** The minified name of [Gson] that the decompiled callers hold. */
typealias i_2 = Gson
