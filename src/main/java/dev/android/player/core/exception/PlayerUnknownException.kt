package dev.android.player.core.exception

import android.widget.toast.b_2

internal class PlayerUnknownException(what: Int, extra: Int) :
    Exception(b_2.h("", "") + what + b_2.h("", "") + extra) {
}
