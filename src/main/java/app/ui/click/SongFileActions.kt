package app.ui.click

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import strings.StringDecoder

/**
 * The actions on a song's file (its arguments name the song: [KEY_SONG], [ARG_VALUE]); the
 * companion shares a song's file with other apps.
 */
abstract class SongFileActions : BaseBottomSheetDialog() {

    companion object {
        val KEY_SONG: String = StringDecoder.decode("", "")
        val ARG_VALUE: String = StringDecoder.decode("", "")

        /** Offers the audio file at [path] to the apps that take shared audio. */
        @JvmStatic
        fun shareSong(context: Context?, path: String?, title: String?) {
            if (context == null || path.isNullOrEmpty()) return
            val uri = contentUriOf(context, path) ?: return
            val send = Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun share(context: Context?, path: String?, title: String?) = shareSong(context, path, title)

        /** The media-store content URI of the audio file at [path], or null when the store does not know it. */
        private fun contentUriOf(context: Context, path: String): Uri? {
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            context.contentResolver.query(
                collection, arrayOf(MediaStore.Audio.Media._ID), MediaStore.Audio.Media.DATA + " = ?", arrayOf(path), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) return ContentUris.withAppendedId(collection, cursor.getLong(0))
            }
            return null
        }
    }
}
