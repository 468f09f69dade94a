package dev.android.player.commons.bean

import android.widget.toast.b_2

import unnamed.g_2

data class MediaSourceInfo(val id: Long, val title: String, val path: String, val size: Long) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(b_2.h("", ""))
        g_2.f(builder, id, "", "")
        return builder.append(title).append(b_2.h("", "")).append(path)
            .append(b_2.h("", "")).append(size).append('}').toString()
    }
}
