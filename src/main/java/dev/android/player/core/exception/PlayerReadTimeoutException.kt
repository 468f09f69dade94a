package dev.android.player.core.exception

import android.widget.toast.b_2

internal class PlayerReadTimeoutException : PlayerPrepareException(Throwable(b_2.h("", "")))
