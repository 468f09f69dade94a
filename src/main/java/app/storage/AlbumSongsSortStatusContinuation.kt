/*
 * Resumes SortBusiness.getAlbumSongsSortStatus: invokeSuspend saves the result, sets the sign bit
 * of label to mark a resume, and calls the method again with null and this continuation.
 */
package app.storage

import kotlin.coroutines.jvm.internal.ContinuationImpl

@wb.c_2(c = "dev.android.player.framework.storage.sort.SortBusiness", f = "SortBusiness.kt", l = [214], m = "getAlbumSongsSortStatus")
    class AlbumSongsSortStatusContinuation(completion: vb.b_2?) : ContinuationImpl(completion) {

    var owner: Mb.k? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SortBusiness.getAlbumSongsSortStatus(null, this)
    }
}
