package transform

import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/** Reads a list off the main thread and hands it to the main thread ([kind] is the caller's kind number). */
class StreamTransformer<T : Any>(private val kind: Int) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AppSchedulers.mainThread())
}
