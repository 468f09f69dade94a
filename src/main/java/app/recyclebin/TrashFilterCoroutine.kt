/*
 * Narrows a list of trash candidate ids to those MediaStore audio still reports, querying in
 * batches of 500 and keeping the input order. Below API 30 no query runs and the list is returned
 * as given. The holder class carries the ids, the Context whose content resolver is queried, and a
 * flag that adds one more query argument.
 */
package app.recyclebin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import java.util.ArrayList
import java.util.LinkedHashSet

class TrashFilterCoroutine(
    val trashIds: ArrayList<Number>,
    val context: Context,
    val includeAll: Boolean
)

/**
 * validIds is a set, so an id listed twice in the input is kept twice if found, since the final
 * pass walks the original list.
 */
suspend fun TrashFilterCoroutine.filterValidIds(): List<Number> {
    val validIds = LinkedHashSet<Long>()

    if (trashIds.isEmpty()) return emptyList()

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        /**
         * Returns the input list object itself, not a copy.
         */
        return trashIds

    // Query the media store in batches of 500 ids
    trashIds.chunked(500).forEach { chunks ->
        try {
            // One bind placeholder per id; the ids themselves go into the selection arguments
            val inClause = chunks.joinToString(strings.StringDecoder.i("", "")) { "?" }

            val selectArgs = Bundle().apply {
                if (includeAll) putInt(strings.StringDecoder.i("", ""), 1)
                putString(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "") + inClause + ")")
                putStringArray(strings.StringDecoder.i("", ""), chunks.map { id ->
                    id.toLong().toString()
                }.toTypedArray())
            }

            val projection = arrayOf(strings.StringDecoder.i("", ""))
            val tUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // Only ids the query matches produce rows; an exception in any batch is caught, so
            // that batch's ids are left out of the result.
            context.contentResolver.query(tUri, projection, selectArgs, null)?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", ""))
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    validIds.add(id)
                }
            }
        } catch (e: Exception) {
            strings.StringDecoder.i("", "")
            strings.StringDecoder.i("", "")
        }
    }

    val diff = trashIds.size - validIds.size
    if (diff > 0) {
        strings.StringDecoder.i("", "")
        strings.StringDecoder.i("", "")
        strings.StringDecoder.i("", "")
    }

    /**
     * Walking trashIds rather than validIds keeps the input order and each entry's original Number
     * type.
     */
    val kept = ArrayList<Number>()
    val itr = trashIds.iterator()
    while (itr.hasNext()) {
        val idNum = itr.next()
        val id = idNum.toLong()
        if (validIds.contains(id)) kept.add(idNum)
    }
    return kept
}
