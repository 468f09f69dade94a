package dev.android.player.core.exception

import android.widget.toast.b_2

internal class PlayerFileNotSupportException : PlayerPrepareException(Throwable(b_2.h("", "")))
