/*
 * Exposes the app's SQLite database, taken from DatabaseProvider in onCreate, through Android's
 * ContentProvider interface. Each request is routed by the integer code that uriMatcher gives its
 * URI. query, insert, bulkInsert, update, delete, getType and openAssetFile each switch on that
 * code and mostly build their SQL with SQLiteQueryBuilder before running it on dbHelper's open
 * helper. Most writes notify the ContentResolver of the changed URI unless the calling thread is
 * inside applyBatch, which sets the per-thread notifySuppressed flag, runs the whole batch in one
 * transaction and sends one notification at the end. onCreate must run before any other method,
 * since every path reads dbHelper.
 */
package dev.android.player.framework.storage.provider;

import strings.StringDecoder;

import app.store.DatabaseHelper;

import startup.StartupTasks;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.sqlite.SQLiteQueryBuilder;
import app.sqlite.SimpleSQLiteQuery;

import app.database.ProviderContract;
import app.database.ScoreTableCallback;
import app.database.SchemaV5Migration;

import app.library.db.TrackBulkWriter;

import app.database2.DatabaseProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class MusicDataProvider extends ContentProvider {

    /**
     * Assigned only in onCreate and read by every other method, so it is null until the framework
     * has called onCreate.
     */
    public DatabaseHelper dbHelper;
    /**
     * Set by applyBatch so that the insert, update and delete calls it makes skip their own
     * notifications. The flag is held per thread, so a batch running on one binder thread does not
     * silence writes served on another.
     */
    public final ThreadLocal<Boolean> notifySuppressed = new ThreadLocal<>();

    /**
     * Returns true only when the current thread has stored Boolean.TRUE. An unset value (null) and
     * false both give false, so by default writes do notify.
     */
    public final boolean isNotifySuppressed() {
        return notifySuppressed.get() != null && notifySuppressed.get();
    }

    /**
     * Maps an open-mode string to ParcelFileDescriptor flags by testing it against a fixed series
     * of strings, and the first match wins. One string gives read-only, two give write-only with
     * create and truncate, one gives write-only with append, and one gives read-write with create.
     * A mode that matches none of these and also differs from the last string tested throws
     * IllegalArgumentException whose message includes mode, and the remaining case gives
     * read-write with create and truncate. A null mode fails every equals check and so throws.
     */
    public static int getOpenMode(String mode) {
        if (StringDecoder.decode("", "").equals(mode))
            return ParcelFileDescriptor.MODE_READ_ONLY;
        else if (StringDecoder.decode("", "").equals(mode) || StringDecoder.decode("", "").equals(mode))
            return ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        else if (StringDecoder.decode("", "").equals(mode))
            return ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_APPEND;
        else if (StringDecoder.decode("", "").equals(mode))
            return ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
        else if (!StringDecoder.decode("", "").equals(mode))
            throw new IllegalArgumentException(StartupTasks.appendLocalized("", "", mode, new StringBuilder()));
        else // Will truncate it
            return ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
    }

    /**
     * Wraps the whole batch in one transaction on the writable database. super.applyBatch hands
     * each operation to this provider's insert, update or delete on the same thread, so they run
     * inside that transaction and, seeing notifySuppressed set, skip their own notifications. If
     * any operation throws, setTransactionSuccessful is never reached, endTransaction does not
     * commit the batch, and no notification is sent.
     */
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        final SupportSQLiteDatabase db = dbHelper.openHelper.getWritableDatabase();
        // Has to be set before super.applyBatch runs, so that every nested write sees it.
        notifySuppressed.set(true);
        db.beginTransaction();
        try {
            final ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            // One change notice on the root content URI stands in for the per-row notices
            // suppressed during the batch.
            getContext().getContentResolver().notifyChange(ProviderContract.CONTENT_URI, null);
            return results;
        } finally {
            // Cleared in finally so that a failing operation does not leave notifications
            // suppressed for later calls served on this thread.
            notifySuppressed.remove();
            db.endTransaction();
        }
    }
    /**
     * Maps authority and path pairs to integer codes. A URI that matches none of them gives
     * UriMatcher.NO_MATCH (-1), which falls to each switch's default branch.
     */
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // These codes are the only link between URIs and the switches below. Delete for 101 and
        // 602, and update and delete for 501, read path segment 1 as the row key. Code 702 uses
        // the last path segment, and code 200 is handled only by getType.
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 100);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 101);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 200);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 300);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 500);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 501);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 601);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 602);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 701);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 702);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 801);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 901);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1000);
        uriMatcher.addURI(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1100);
    }

    /**
     * Only code 300 is accepted. Each row is inserted with CONFLICT_NONE inside one DatabaseHelper
     * transaction, and count goes up after each insert returns. A null array or any other URI
     * returns 0 without touching the database. If an insert throws, the exception is printed, the
     * loop stops and the number counted so far is returned: with three rows where the second
     * throws, the result is 1.
     */
    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        if (values == null) return 0;
        int int_uri = uriMatcher.match(uri);
        switch (int_uri) {
            case 300:
                DatabaseHelper.Transaction transaction = dbHelper.beginTransaction();
                try {
                    for (ContentValues contentValues : values) {
                        TrackBulkWriter.getInstance();
                        dbHelper.openHelper.getWritableDatabase()
                                .insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_NONE, contentValues);
                        count++;
                    }
                    // Sent once for the whole array rather than per row, and sent whether or not
                    // notifySuppressed is set.
                    getContext().getContentResolver().notifyChange(ProviderContract.UserTable.CONTENT_URI, null);
                    transaction.markSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    transaction.finish();
                }
                break;
            default:
                return 0;
        }
        return count;
    }

    /**
     * Handles codes 100, 300 and 601 and throws IllegalArgumentException for any other code. Code
     * 100 without the required key, a 300 insert that returns -1, and a 601 insert that returns 0
     * or less all leave the switch and return null.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case 100:{
                // Code 100 works as an upsert counter keyed by an id taken from values. When
                // values is null or lacks that key, control reaches the break and the method
                // returns null.
                if (values != null && values.containsKey(StringDecoder.decode("", ""))){
                    long startupId = values.getAsLong(StringDecoder.decode("", ""));

                    SupportSQLiteDatabase db = dbHelper.openHelper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        String selection = StringDecoder.decode("", "");
                        String[] selectionArgs = {String.valueOf(startupId)};

                        try {
                            String table = StringDecoder.decode("", "");
                            SQLiteQueryBuilder builder = new SQLiteQueryBuilder(table);
                            String[] colums = {
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                            };
                            builder.columns = colums;
                            builder.selection = selection;
                            builder.selectionArgs = selectionArgs;
                            // Reads the existing row for this id. If a row is found, its count
                            // column plus one is written back together with the id and a fresh
                            // timestamp. Otherwise a row holding only the id and the timestamp is
                            // inserted. Example: a stored count of 4 is updated to 5.
                            try (Cursor cursor = db.query(builder.build())) {
                                ContentValues holder = new ContentValues();
                                holder.put(StringDecoder.decode("", ""), startupId);
                                holder.put(StringDecoder.decode("", ""), System.currentTimeMillis());

                                if (cursor != null && cursor.moveToFirst()) {
                                    int count = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                                    holder.put(StringDecoder.decode("", ""), count + 1);
                                    db.update(StringDecoder.decode("", ""),
                                            SQLiteDatabase.CONFLICT_ABORT, holder, selection, selectionArgs);
                                } else {
                                    db.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_ABORT, holder);
                                }
                            }
                        } catch (Exception ex) {
                            // A failed read or write is printed and swallowed here, so control
                            // still reaches the line that marks the transaction successful.
                            ex.printStackTrace();
                        }

                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // Built from the settings content URI with the id appended, so id 7 gives that
                    // URI plus "/7". It is returned even when the notification is suppressed.
                    Uri notifyUri = ProviderContract.SettingsTable.CONTENT_URI.buildUpon()
                            .appendPath("" + startupId).build();
                    if (!isNotifySuppressed())
                        getContext().getContentResolver().notifyChange(notifyUri, null);
                    return notifyUri;
                }
            }
                break;
            case 300: {
                TrackBulkWriter.getInstance();
                long newRowId = dbHelper.openHelper.getWritableDatabase()
                        .insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_NONE, values);
                // SQLite's insert returns -1 on failure, and only then is no URI produced. A new
                // row 42 returns the user table URI plus "/42".
                if (newRowId != -1) {
                    Uri newUri = Uri.withAppendedPath(ProviderContract.UserTable.CONTENT_URI, "" + newRowId);
                    if (!isNotifySuppressed())
                        getContext().getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }}
                break;
            case 601: {
                long rowId = dbHelper.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_NONE, values);
                // Requires rowId > 0, so both 0 and -1 count as failure.
                if (rowId > 0) {
                    Uri result = Uri.withAppendedPath(ProviderContract.MessageTable.CONTENT_URI, "" + rowId);
                    if (!isNotifySuppressed()){
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // Notifies the root content URI rather than the new row's URI.
                        getContext().getContentResolver().notifyChange(ProviderContract.CONTENT_URI, null);
                    }
                    return result;
                }}
            break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }
        return null;
    }

    /**
     * Only stores the shared helper. Returning true tells the framework the provider loaded.
     */
    @Override
    public final boolean onCreate() {
        dbHelper = DatabaseProvider.getDatabase(getContext());
        return true;
    }

    /**
     * Only code 702 can yield a descriptor. The last path segment is bound into a fixed selection
     * that reads one path column. If a row is found and the file exists, the file is opened with
     * the flags from getOpenMode(mode) and wrapped whole, from offset 0 to file.length(). Any
     * other outcome ends in FileNotFoundException carrying the URI: another code, no row, a
     * missing file, or an exception such as a bad mode thrown by getOpenMode and caught below.
     */
    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        int int_uri = uriMatcher.match(uri);
        AssetFileDescriptor assetFileDescriptor = null;
        if (int_uri == 702) {
            try {
                String where = StringDecoder.decode("", "");
                String[] whereArgs = {
                        uri.getLastPathSegment()
                };
                String[] columns = {
                        StringDecoder.decode("", "")
                };
                String table = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder(table);
                builder.columns = columns;
                builder.selection = where;
                builder.selectionArgs = whereArgs;
                SimpleSQLiteQuery query = builder.build();

                SupportSQLiteDatabase db = dbHelper.openHelper.getReadableDatabase();
                Cursor cursor = db.query(query);
                // Uses only the first matching row.
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                    File file = new File(path);
                    if (file.exists()) {
                        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, getOpenMode(mode));
                        assetFileDescriptor = new AssetFileDescriptor(pfd, 0, file.length());
                    }
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException(StringDecoder.decode("", "") + uri);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return assetFileDescriptor;
    }

    /**
     * Unlike insert, update and delete, an unmatched URI returns null here instead of throwing.
     * Codes 500, 100 and 300 ignore the caller's projection, and 500 and 100 also ignore selection
     * and sortOrder. Codes 601, 701, 801, 901 and 1000 pass projection, selection, arguments and
     * sort order through unchanged.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int int_uri = uriMatcher.match(uri);
        switch (int_uri) {
            case 500:
                // The row limit comes from a query parameter on the URI and is applied only when
                // it is positive.
                int limit = ProviderContract.getIntQueryParam(uri);
                ScoreTableCallback scoreboardManager = ScoreTableCallback.getInstance();
                SupportSQLiteDatabase db = dbHelper.openHelper.getReadableDatabase();
                // One-time maintenance of the table before it is first read
                synchronized (scoreboardManager) {
                    // The flag is checked while holding the singleton's lock, so only one thread
                    // runs the maintenance. Because updated is set only after every id is
                    // processed, a failure leaves it false and the next query tries again.
                    if (!scoreboardManager.updated) {
                        db.beginTransaction();
                        try {
                            // Rows are deleted against a threshold 51 periods behind the manager's
                            // current week. With week 60 the number appended to the where clause
                            // is 9.
                            int oldestPeriod = scoreboardManager.week - 51;
                            db.delete(StringDecoder.decode("", ""), StringDecoder.decode("", "") + oldestPeriod,
                                    null);
                            String idTable = StringDecoder.decode("", "");
                            SQLiteQueryBuilder idBuilder = new SQLiteQueryBuilder(idTable);
                            idBuilder.columns = new String[]{StringDecoder.decode("", "")};
                            Cursor idCursor = db.query(idBuilder.build());
                            if (idCursor != null) {
                                if (idCursor.moveToFirst()) {
                                    do {
                                        // Calls recordScore with false for each id read from the
                                        // id table, whereas update calls it with true.
                                        scoreboardManager.recordScore(dbHelper, idCursor.getLong(0), false);
                                    } while (idCursor.moveToNext());
                                }
                                idCursor.close();
                            }
                            scoreboardManager.updated = true;
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }

                {
                    String table = StringDecoder.decode("", "");
                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder(table);
                    String[] columns = {
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    };
                    String orderBy = StringDecoder.decode("", "");
                    builder.columns = columns;
                    builder.orderBy = orderBy;
                    // Passes null when the limit is not positive, whereas case 100 skips setLimit
                    // entirely in that case.
                    builder.setLimit(limit > 0 ? String.valueOf(limit) : null);
                    SimpleSQLiteQuery query = builder.build();
                    return db.query(query);
                }
            case 100: {
                int limit_long = ProviderContract.getIntQueryParam(uri);
                SchemaV5Migration.getInstance();
                SupportSQLiteDatabase database = dbHelper.openHelper.getReadableDatabase();
                String table = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder(table);
                builder.orderBy = StringDecoder.decode("", "");
                if (limit_long > 0) {
                    builder.setLimit(String.valueOf(limit_long));
                }
                SimpleSQLiteQuery query = builder.build();
                Cursor cursor = database.query(query);
                return cursor;}
            case 300: {
                TrackBulkWriter.getInstance();
                SupportSQLiteDatabase database = dbHelper.openHelper.getReadableDatabase();
                String table = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder(table);
                builder.selection = selection;
                builder.selectionArgs = selectionArgs;
                builder.orderBy = sortOrder;
                // Forces DISTINCT while still honouring the caller's selection and sort order.
                builder.distinct = true;
                SimpleSQLiteQuery query = builder.build();
                Cursor cursor = database.query(query);
                return cursor;}
            case 601:
                String table3 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder3 = new SQLiteQueryBuilder(table3);
                builder3.columns = projection;
                builder3.selection = selection;
                builder3.selectionArgs = selectionArgs;
                builder3.orderBy = sortOrder;
                SimpleSQLiteQuery query3 = builder3.build();
                Cursor cursor_message = dbHelper.openHelper.getReadableDatabase().query(query3);
                return cursor_message;

            case 701:
                String table4 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder4 = new SQLiteQueryBuilder(table4);
                builder4.columns = projection;
                builder4.selection = selection;
                builder4.selectionArgs = selectionArgs;
                builder4.orderBy = sortOrder;
                SimpleSQLiteQuery query4 = builder4.build();
                Cursor cursor = dbHelper.openHelper.getReadableDatabase().query(query4);
                return cursor;
            case 801:
                String table9 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder9 = new SQLiteQueryBuilder(table9);
                builder9.columns = projection;
                builder9.selection = selection;
                builder9.selectionArgs = selectionArgs;
                builder9.orderBy = sortOrder;
                SimpleSQLiteQuery query9 = builder9.build();
                return dbHelper.openHelper.getReadableDatabase().query(query9);
            case 901:
                String table5 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder5 = new SQLiteQueryBuilder(table5);
                builder5.columns = projection;
                builder5.selection = selection;
                builder5.selectionArgs = selectionArgs;
                builder5.orderBy = sortOrder;
                SimpleSQLiteQuery query5 = builder5.build();
                return dbHelper.openHelper.getReadableDatabase().query(query5);
            case 1000:
                String table6 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder6 = new SQLiteQueryBuilder(table6);
                builder6.columns = projection;
                builder6.selection = selection;
                builder6.selectionArgs = selectionArgs;
                builder6.orderBy = sortOrder;
                SimpleSQLiteQuery query6 = builder6.build();
                return dbHelper.openHelper.getReadableDatabase().query(query6);
            case 1100:
                String table7 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder7 = new SQLiteQueryBuilder(table7);
                builder7.columns = projection;
                builder7.selection = selection;
                builder7.selectionArgs = selectionArgs;
                // Unlike the neighbouring cases, the caller's sortOrder is not applied here.
                SimpleSQLiteQuery query7 = builder7.build();
                return dbHelper.openHelper.getReadableDatabase().query(query7);
            case 702:
                // The caller's selection and arguments are replaced by a fixed selection bound to
                // the URI's last path segment. Projection and sort order are still honoured.
                String where = StringDecoder.decode("", "");
                String[] whereArgs = {
                        uri.getLastPathSegment()
                };
                String table8 = StringDecoder.decode("", "");
                SQLiteQueryBuilder builder8 = new SQLiteQueryBuilder(table8);
                builder8.columns = projection;
                builder8.selection = where;
                builder8.selectionArgs = whereArgs;
                builder8.orderBy = sortOrder;
                SimpleSQLiteQuery query8 = builder8.build();
                return dbHelper.openHelper.getReadableDatabase().query(query8);
            default:
                // Unmatched codes, and codes not handled here such as 101, 200 and 501, return
                // null.
                return null;
        }
    }

    /**
     * Six codes map to fixed type strings. Every other code, including 101, 501, 602 and 702,
     * returns null.
     */
    @Override
    public final String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 100:
                return StringDecoder.decode("", "");
            case 200:
                return StringDecoder.decode("", "");
            case 300:
                return StringDecoder.decode("", "");
            case 500:
                return StringDecoder.decode("", "");
            case 601:
                return StringDecoder.decode("",
                        "");
            case 701:
                return StringDecoder.decode("", "");
        }
        return null;
    }

    /**
     * Only code 501 is accepted. Path segment 1 is parsed with Long.valueOf, so a non-numeric
     * segment throws NumberFormatException. values, selection and selectionArgs are not used. The
     * count from recordScore is returned, and a notification is sent only when that count is
     * positive.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        int int_uri = uriMatcher.match(uri);
        switch (int_uri) {
            case 501:
                long id = Long.valueOf(uri.getPathSegments().get(1));
                ScoreTableCallback scoreboardManager2 = ScoreTableCallback.getInstance();
                SupportSQLiteDatabase db = dbHelper.openHelper.getWritableDatabase();
                count = scoreboardManager2.recordScore(dbHelper, id, true);
                if (count > 0) {
                    if (!isNotifySuppressed())
                        getContext().getContentResolver().notifyChange(uri, null);
                    return count;
                }
                break;
            default:
                // Any other code, including unmatched URIs, throws.
                throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }
        return count;
    }

    /**
     * Codes 100, 300 and 500 pass a null where clause and so clear the whole table. Codes 101 and
     * 602 delete by path segment 1, 501 delegates to deleteRow with that segment, and 601 uses the
     * caller's selection. Any other code throws.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        switch (uriMatcher.match(uri)) {
            case 100:
                SchemaV5Migration.getInstance();
                rowsAffected = dbHelper.openHelper.getWritableDatabase()
                        .delete(StringDecoder.decode("", ""), null, null);
                break;
            case 101:
                SchemaV5Migration.getInstance();
                SupportSQLiteDatabase settingsDb = dbHelper.openHelper.getWritableDatabase();
                String[] idArgs = {uri.getPathSegments().get(1)};
                rowsAffected = settingsDb.delete(StringDecoder.decode("", ""), StringDecoder.decode("", ""), idArgs);
                break;
            case 300:
                TrackBulkWriter.getInstance();
                rowsAffected = dbHelper.openHelper.getWritableDatabase()
                        .delete(StringDecoder.decode("", ""), null, null);
                break;
            case 500:
                ScoreTableCallback.getInstance();
                SupportSQLiteDatabase db2 = dbHelper.openHelper.getWritableDatabase();
                rowsAffected = db2.delete(StringDecoder.decode("", ""), null, null);
                break;
            case 501:
                ScoreTableCallback scoreboardManager2 = ScoreTableCallback.getInstance();
                SupportSQLiteDatabase db = dbHelper.openHelper.getWritableDatabase();
                rowsAffected = scoreboardManager2.deleteRow(db, uri.getPathSegments().get(1));
                break;
            case 601:
                rowsAffected = dbHelper.delete(StringDecoder.decode("", ""), selection, selectionArgs);
                break;
            case 602:
                rowsAffected = dbHelper.delete(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }
        // Notifies on the request URI only when at least one row went away and the thread is not
        // inside applyBatch.
        if (rowsAffected > 0) {
            if (!isNotifySuppressed())
                getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsAffected;
    }
}
