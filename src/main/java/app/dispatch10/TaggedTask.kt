/*
 * Bundles several unrelated callback entry points in one class. Each method casts owner and
 * payload to the types it needs, so an instance only works through the interface it was built for,
 * and a wrong pairing throws ClassCastException. run uses kind to start playback from a favourites
 * or recently played row, then opens the player. apply gathers event records from SQLite, topping
 * up from other priorities, and attaches their metadata with one batched query.
 */
package app.dispatch10

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.work.DirectExecutor
import app.dispatch4.DeferredRunnable
import app.functional.RemoteRunnable
import app.nav.AppNavigator
import app.tasks.CompleterTask
import com.google.android.datatransport.Priority
import com.inmobi.media.Fi
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView
import musicplayer.musicapp.playmusic.mp3player.view.RecentlyPlayedComponentView
import player2.PlayerServiceClient
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * kind is read only by run; owner and payload are untyped and cast separately by each entry point.
 */
class TaggedTask(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : RemoteRunnable, W3.k.a_2, I.d_2.c_2<Any?>,
    com.android.billingclient.api.e_2 {
    /**
     * Forwards owner, payload, result and list unchanged to Fi.b.
     */
    override fun a(result: com.android.billingclient.api.c_2, list: List<*>?) {
        Fi.b(
            owner as Fi?,
            payload as Eb.l_2<*, *>?,
            result,
            list
        )
    }

    override fun apply(`object`: Any?): Any {
        val dbLimitedEventFinder = owner as W3.k
        val eventContext = payload as P3.j_2
        val sqLiteDatabase = `object` as SQLiteDatabase
        val limitedEventFinder = dbLimitedEventFinder.d
        // The first read uses the context's own priority and asks for c() records, the target
        // total.
        val eventIds = dbLimitedEventFinder.v(sqLiteDatabase, eventContext, limitedEventFinder.c())
        // Each other Priority is queried only for the shortfall, c() minus records already
        // gathered, and the loop stops once nothing is short: a target of 10 with 7 found asks the
        // next priority for 3.
        for (value in Priority.values()) {
            if (value == eventContext.c) {
                continue
            }
            val count = limitedEventFinder.c() - eventIds.size
            if (count <= 0) {
                break
            }
            val otherEventIds = dbLimitedEventFinder.v(sqLiteDatabase, eventContext.e(value), count)
            eventIds.addAll(otherEventIds)
        }

        // Batch query metadata for all event IDs
        val allMetadata = HashMap<Long, MutableSet<W3.k.b_2>>()
        // The IN list is built from every record's b(), joined by commas, so all metadata comes
        // back in a single query.
        val metaQueryBuilder = StringBuilder()
        metaQueryBuilder.append("event_id IN (")

        for (index in eventIds.indices) {
            val record = eventIds[index] as W3.f_2
            metaQueryBuilder.append(record.b())
            if (index < eventIds.size - 1) {
                metaQueryBuilder.append(',')
            }
        }

        metaQueryBuilder.append(')')
        val cursor: Cursor = sqLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            metaQueryBuilder.toString(),
            null, null, null, null
        )
        // Rows are grouped into one set per event_id. The finally block closes the cursor even if
        // reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var metadataSet = allMetadata[eventId]
                if (metadataSet == null) {
                    metadataSet = HashSet()
                    allMetadata[eventId] = metadataSet
                }
                metadataSet.add(W3.k.b_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // The list iterator replaces records in place, keeping their order, and records with no
        // metadata rows stay unchanged.
        val iterator = eventIds.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next() as W3.f_2
            if (!allMetadata.containsKey(record.b())) continue
            val builder = record.a().m()
            for (meta in allMetadata[record.b()]!!) {
                builder.a(meta.a, meta.b)
            }
            iterator.set(
                W3.b_2(
                    record.b(),
                    record.c(),
                    builder.b()
                )
            )
        }
        return eventIds
    }

    override fun attachCompleter(callback: I.d_2.a_2<Any?>): Any {
        val executor = owner as Executor
        val task = payload as Eb.a_2<*>

        // This one flag is handed to both the cancellation listener and the submitted task.
        val finished = AtomicBoolean(false)
        val cancelWatcher =
            DeferredRunnable(finished, 8)

        // register cancellation on the work item
        val workFuture = callback.c
        val directExecutor = DirectExecutor.INSTANCE
        // The listener is registered before the task is submitted, and with the direct executor it
        // runs on whichever thread completes the future. A null future gets no listener.
        workFuture?.addListener(cancelWatcher, directExecutor)

        // submit actual work
        val taggedRunnable = CompleterTask(finished, callback, task, 0)
        executor.execute(taggedRunnable)

        return Unit
    }

    override fun run() {
        // Kind 0 expects a favourites adapter and holder, and any other value takes the recently
        // played branch.
        when (kind) {
            0 -> {
                val outer = owner as MyFavouriteComponentView.FavouriteAdapter
                val viewHolder = payload as MyFavouriteComponentView.FavouriteAdapter.FavouriteViewHolder
                // Every item must be a Song or the cast throws. The whole list is queued and
                // playback starts at the tapped row.
                val ids = outer.items.map { (it as Song).id }
                val position = viewHolder.getBindingAdapterPosition()
                val extra = 0L
                val idType = IdType.NA
                val shouldPause = false
                PlayerServiceClient.play(
                    rb.q_2.g0(ids),
                    position,
                    extra,
                    idType,
                    shouldPause
                )
                val context = viewHolder.itemView.context
                AppNavigator.openPlayer(context)
            }
            else -> {
                val outer = owner as RecentlyPlayedComponentView.RecentlyPlayedAdapter
                val viewHolder = payload as RecentlyPlayedComponentView.RecentlyPlayedAdapter.RecentlyPlayedViewHolder
                val ids = outer.items.map { (it as Song).id }
                // Positions are offset by the adapter's header entries
                val position = viewHolder.getBindingAdapterPosition() - outer.headerViews.size()
                val extra = 0L
                val idType = IdType.NA
                val shouldPause = false
                PlayerServiceClient.play(
                    rb.q_2.g0(ids),
                    position,
                    extra,
                    idType,
                    shouldPause
                )
                val context = viewHolder.itemView.context
                AppNavigator.openPlayer(context)
            }
        }
    }
}
