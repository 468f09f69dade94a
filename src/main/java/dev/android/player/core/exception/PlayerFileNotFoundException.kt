package dev.android.player.core.exception

import android.widget.toast.b_2

internal class PlayerFileNotFoundException(path: String) :
    PlayerSetDataSourceException(b_2.h("", "") + path) {

}
