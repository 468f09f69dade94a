/*
 * Replaces the rows of the user table provider with a list of playback tracks. It first applies a
 * delete with no selection on the table URI as its own batch. It then turns each track into a
 * four-value row (track id, source id, source type id, source position) and bulk-inserts those
 * rows in chunks of at most 1000. Each stage logs its failure to FileLogger and to the stack
 * trace, and the next stage still runs. replaceTracks and getInstance are static synchronized, so
 * two replacements cannot interleave.
 */
package app.library.db;

import app.prefs.FileLogger;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.database.ProviderContract;
import strings.StringDecoder;

import dev.android.player.framework.data.model.MusicPlaybackTrack;

import java.util.ArrayList;

public final class TrackBulkWriter {
    public static TrackBulkWriter instance;

    public static synchronized TrackBulkWriter getInstance() {
        TrackBulkWriter bulkWriter;
        synchronized (TrackBulkWriter.class) {
            if (instance == null) {
                instance = new TrackBulkWriter();
            }
            bulkWriter = instance;
        }
        return bulkWriter;
    }

    /**
     * Copies each chunk into its own array before calling bulkInsert. For example, 2500 values
     * give chunks covering 0–999, 1000–1999 and 2000–2499. Adding batchSize instead of count still
     * ends the loop because only the final chunk is short. An empty array inserts nothing.
     */
    public static void bulkInsertInBatches(Context context, Uri uri, ContentValues[] values) {
        int totalInserted = 0;
        int batchSize = 1000;
        int totalCount = values.length;
        while (totalInserted < totalCount) {
            int end = Math.min(totalInserted + batchSize, totalCount);
            int count = end - totalInserted;
            ContentValues[] batchValues = new ContentValues[count];
            System.arraycopy(values, totalInserted, batchValues, 0, count);
            context.getContentResolver().bulkInsert(uri, batchValues);
            totalInserted += batchSize;
        }
    }

    public static synchronized void replaceTracks(Context context, ArrayList<MusicPlaybackTrack> tracks) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The delete is applied and finished before any row is built. If a later insert fails, the
        // old rows are gone.
        operations.add(ContentProviderOperation.newDelete(ProviderContract.UserTable.CONTENT_URI).build());
        try {
            context.getContentResolver().applyBatch(StringDecoder.decode("", ""), operations);
        } catch (Throwable e) {
            FileLogger.getInstance(context).logException(false, e);
            e.printStackTrace();
        }
        // If building a row throws, the remaining slots stay null. The finally block still passes
        // the whole array to the bulk insert.
        ContentValues[] values = new ContentValues[tracks.size()];
        try {
            try {
                int n = tracks.size();
                for (int i = 0; i < n; i++) {
                    MusicPlaybackTrack track = tracks.get(i);
                    ContentValues value = new ContentValues(4);
                    value.put(StringDecoder.decode("", ""), Long.valueOf(track.mId));
                    value.put(StringDecoder.decode("", ""), Long.valueOf(track.mSourceId));
                    value.put(StringDecoder.decode("", ""), Integer.valueOf(track.mSourceType.mId));
                    value.put(StringDecoder.decode("", ""), Integer.valueOf(track.mSourcePosition));
                    values[i] = value;
                }
            } catch (Throwable e2) {
                FileLogger.getInstance(context).logException(false, e2);
                e2.printStackTrace();
            }
        } finally {
            try {
                bulkInsertInBatches(context, ProviderContract.UserTable.CONTENT_URI, values);
            } catch (Throwable e2) {
                e2.printStackTrace();
                FileLogger.getInstance(context).logException(false, e2);
            }
        }
    }
}
