package app.functional

import io.reactivex.rxjava3.functions.Action

/** The minified name of RxJava's [Action] that the decompiled callers implement. */
fun interface a_2 : Action
