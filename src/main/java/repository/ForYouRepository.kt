package repository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import music.library.AppGlobals

/** The songs the For You header plays: the ids of the library's songs, in random order. */
class ForYouRepository private constructor(private val library: AppGlobals) {

    fun load(includeHidden: Boolean): Observable<LongArray> =
        library.observeSongs(includeHidden)
            .map { songs -> songs.map { it.id }.shuffled().toLongArray() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    class Holder {
        companion object {
            @JvmField
            val instance: ForYouRepository = ForYouRepository(AppGlobals.Holder.INSTANCE)
        }
    }
}
