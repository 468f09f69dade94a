/*
 * Reads one string column from the first row of a content resolver query and closes the cursor
 * whether or not the query succeeds.
 */
package app.prefs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import strings.StringDecoder;

public final class ContentQueryHelper {
  // Returns a single column of the first matching row, or null when nothing matches.
  public static String queryDataColumn(Context context, Uri contentUri, String where, String[] args) {
    Cursor cursor = null;
    StringDecoder.decode("", "");
    // The projection requests only this column, while the index lookup below uses its own decoded
    // name and throws IllegalArgumentException if that column is absent.
    String column = StringDecoder.decode("", "");
    String[] projection = { column };
    String result = null;
    try {
      cursor = context.getContentResolver().query(contentUri, projection, where,
          args, null);
      // An empty result makes moveToFirst false, so null is returned.
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""));
        result = cursor.getString(index);
      }
    } finally {
      // Runs even when query or getColumnIndexOrThrow throws; the exception still reaches the
      // caller after the cursor is closed.
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }
}
