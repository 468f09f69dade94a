package Ac

import io.reactivex.rxjava3.functions.Action

/** Run by the lyrics lookup streams at that step; [kind] as the stream passes it. Nothing else is to be done then. */
class LyricsCancelAction(@JvmField val kind: Int) : Action {
    override fun run() {}
}
