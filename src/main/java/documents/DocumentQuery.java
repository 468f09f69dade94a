package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads one column of a document's row. */
public final class DocumentQuery {
    private DocumentQuery() {
    }

    /** The [column] of the document at [uri] as text, or null when it cannot be read. */
    public static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
