/*
 * Builds system trash requests for audio items and checks which audio ids MediaStore holds in or
 * out of the trash. createTrashRequest turns positive ids into content URIs and asks MediaStore
 * for an IntentSender the caller launches so the user can confirm. Both query functions share
 * queryIds, which batches ids 500 at a time and can also drop rows whose trash expiry has passed.
 */
package app.recyclebin

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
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

    /**
     * The ids among [ids] that MediaStore holds as audio, in the trash when [trashed] is true,
     * out of it when false.
     */
    @JvmStatic
    fun queryMediaIds(ids: List<Number>, context: Context, trashed: Boolean): List<Long> =
        queryIds(ids, context, trashed, false)

    /** The ids among [ids] that are in the system trash and whose time there has not run out. */
    @JvmStatic
    fun filterTrashedByTimestamp(ids: List<Number>, context: Context, trashed: Boolean): List<Long> =
        queryIds(ids, context, trashed, true)

    /**
     * Ids are converted to Long, non-positive ones dropped and duplicates removed, so each id
     * appears at most once, in the order rows come back rather than input order; now is in seconds
     * because DATE_EXPIRES is stored in seconds.
     */
    private fun queryIds(ids: List<Number>, context: Context, trashed: Boolean, unexpiredOnly: Boolean): List<Long> {
        val wanted = ids.map { it.toLong() }.filter { it > 0 }.distinct()
        if (wanted.isEmpty()) return emptyList()
        val found = ArrayList<Long>()
        val now = System.currentTimeMillis() / 1000
        for (chunk in wanted.chunked(500)) {
            val selection = MediaStore.Audio.Media._ID + " IN (" + chunk.joinToString(",") { "?" } + ")"
            val args = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, chunk.map { it.toString() }.toTypedArray())
                // Below API 30 no trash filter is set, so trashed has no effect there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, if (trashed) MediaStore.MATCH_ONLY else MediaStore.MATCH_EXCLUDE)
                }
            }
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.MediaColumns.DATE_EXPIRES)
            // A failing query is absorbed by runCatching and its batch adds nothing to found.
            runCatching {
                context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, args, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // A null expiry reads as 0, which lies outside 1 until now, so such rows
                        // are kept; with now 1000, expiry 999 is dropped while 1000 or later is
                        // kept.
                        val expires = if (cursor.isNull(1)) 0L else cursor.getLong(1)
                        if (unexpiredOnly && expires in 1 until now) continue
                        found.add(cursor.getLong(0))
                    }
                }
            }
        }
        return found
    }
}
