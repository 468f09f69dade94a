package dev.android.player.core.exception

import android.widget.toast.b_2

internal class PlayerInternalErrorException : PlayerProcessException(Throwable(b_2.h("", "")))
