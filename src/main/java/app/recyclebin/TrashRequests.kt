package app.recyclebin

import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.toast.ToastCompat
import musicplayer.musicapp.playmusic.mp3player.R

object TrashRequests {
    init {
        strings.StringDecoder.i("", "")
        strings.StringDecoder.i("", "")
    }

    @JvmStatic
    fun createTrashRequest(context: Context, ids: List<Number>, value: Boolean): IntentSender? {
        if (ids.size > 1000) {
            val msg = context.getString(R.string.msg_selection_limit_exceeded, strings.StringDecoder.i("", ""))
            ToastCompat.e(true, context, false, msg).g()
            return null
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                return null

            val uriList = mutableListOf<Uri>()

            for (mediaId in ids) {
                val longMediaId = mediaId.toLong()
                val contentUri = if (longMediaId > 0) {
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, longMediaId)
                } else {
                    null
                }

                if (contentUri != null) {
                    uriList.add(contentUri)
                }
            }

            return if (uriList.isEmpty()) {
                null
            } else MediaStore.createTrashRequest(context.contentResolver, uriList, value).intentSender
        } catch (exception: Exception) {
            strings.StringDecoder.i("", "")
        }
        return null
    }
}
