/*
 * Writes a list of strings into a content provider table in fixed-size batches and reads back one
 * column from the app database. insertBatch turns each string into an insert operation on the
 * message table URI, with the string and the integer 1 as its two values, and applies the
 * operations through the content resolver. queryStrings builds a one-column query whose selection
 * argument is 1, runs it on the database from DatabaseProvider and collects the first column of
 * every row. Both methods are static, so neither depends on the singleton returned by getInstance.
 */
package app.library.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.store.DatabaseHelper;
import app.database.ProviderContract;
import app.database2.DatabaseProvider;
import app.sqlite.SimpleSQLiteQuery;
import app.sqlite.SQLiteQueryBuilder;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class StringBatchWriter {
    public static StringBatchWriter instance;

    public static final StringBatchWriter getInstance() {
        if (instance == null) {
            synchronized (StringBatchWriter.class) {
                instance = new StringBatchWriter();
            }
        }
        return instance;
    }

    /**
     * Each outer pass gathers at most 100 inserts (indices i to i+99), applies them as one batch
     * in the finally block, then clears the list. For example, 250 strings give batches of 100,
     * 100 and 50. An empty list applies nothing.
     */
    public static void insertBatch(Context context, List strings) {
        if (!strings.isEmpty()) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // Apply the inserts in batches of 100 operations
            for (int i = 0; i < strings.size(); i += 100) {
                try {
                    try {
                        int j = i;
                        while (j < strings.size() && j < i + 100) {
                            String string = (String) strings.get(j);
                            ContentValues values = new ContentValues(2);
                            values.put(StringDecoder.decode("", ""), string);
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(1));
                            ContentProviderOperation operation = ContentProviderOperation.newInsert(ProviderContract.MessageTable.CONTENT_URI).withValues(values).build();
                            operations.add(operation);
                            j++;
                        }
                    } catch (Throwable e) {
                        // If building a row throws, the finally block below still applies the rows
                        // already gathered in this pass.
                        e.printStackTrace();
                    }
                } finally {
                    try {
                        // A failed batch is only printed, and the list is still cleared. Later
                        // passes therefore start empty and never send earlier rows again.
                        context.getContentResolver().applyBatch(StringDecoder.decode("", ""), operations);
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                    operations.clear();
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, when the cursor is null or the query throws. Strings read
     * before a failure stay in the list.
     */
    public static ArrayList<String> queryStrings(Context context) {
        ArrayList strings = new ArrayList();
        DatabaseHelper database = DatabaseProvider.getDatabase(context);
        String[] columns = {StringDecoder.decode("", "")};
        String filter = StringDecoder.decode("", "");
        String[] filterArgs = {String.valueOf(1)};
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder(StringDecoder.decode("", ""));
        builder.columns = columns;
        builder.selection = filter;
        builder.selectionArgs = filterArgs;
        SimpleSQLiteQuery query = builder.build();
        try {
            Cursor cursor = database.query(query);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Index 0 is the only column in the projection.
                        strings.add(cursor.getString(0));
                    }
                } catch (Throwable th) {
                    // Closes the cursor before rethrowing and attaches any close failure as a
                    // suppressed exception. The outer catch then prints the error and the partial
                    // list is returned.
                    try {
                        cursor.close();
                    } catch (Throwable th1) {
                        th.addSuppressed(th1);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return strings;
    }
}
