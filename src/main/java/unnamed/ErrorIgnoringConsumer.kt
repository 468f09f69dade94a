/*
 * Any error passed in calls onComplete on DeletePlaylistDialogFragment.subject if one is set, then
 * nulls the field so getSubject builds a fresh one.
 */
package unnamed

import app.functional.f_2

object ErrorIgnoringConsumer : f_2<Throwable> {
    override fun accept(t: Throwable) {
        DeletePlaylistDialogFragment.subject?.onComplete()
        DeletePlaylistDialogFragment.subject = null
    }
}
