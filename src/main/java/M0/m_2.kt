package M0

import androidx.media3.common.j_2

/** The minified name of media3's ListenerSet: its per-listener event and its iteration-finished event. */
class m_2 {
    /** A listener event: [invoke] is called once for each listener. */
    fun interface a_2<T> {
        fun invoke(listener: T)
    }

    /** Called for each listener after an iteration, with the flags of the events sent. */
    fun interface b_2 {
        fun a(listener: Any?, flags: j_2)
    }
}
