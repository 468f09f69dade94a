/*
 * Resumes SortBusiness.getGenreSongsSortStatus: invokeSuspend keeps the result, sets the top bit
 * of label to mark a resume, and calls the method again with itself.
 */
package app.storage

import kotlin.coroutines.jvm.internal.ContinuationImpl

@wb.c_2(c = "dev.android.player.framework.storage.sort.SortBusiness", f = "SortBusiness.kt", l = [309], m = "getGenreSongsSortStatus")
    class GenreSongsSortStatusContinuation(completion: vb.b_2?) : ContinuationImpl(completion) {

    var owner: Gd.b_2? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SortBusiness.getGenreSongsSortStatus(null, this)
    }
}
