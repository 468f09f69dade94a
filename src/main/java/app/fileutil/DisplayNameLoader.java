package app.fileutil;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity;

/**
 * Loads the display name (or fallback file name) for a given URI.
 *
 * <p>
 * If the URI scheme is "file", the last path segment is returned directly. If
 * the URI scheme is "content", a
 * query is made to obtain the display name. If no display name is found, the
 * last path segment is used as a fallback.
 * </p>
 */
public final class DisplayNameLoader implements Callable<String> {

  public final MainActivity activity;
  public final Uri uri;

  public DisplayNameLoader(final MainActivity activity, final Uri uri) {
    this.activity = activity;
    this.uri = uri;
  }

  @Nullable
  @Override
  public String call() {
    // If the URI scheme is "file", return the last path segment directly.
    if ("file".equals(uri.getScheme())) {
      return uri.getLastPathSegment();
    }

    String displayName = null;
    if ("content".equals(uri.getScheme())) {
      final String[] projection = { OpenableColumns.DISPLAY_NAME };
      try (final Cursor cursor = activity.getContentResolver().query(
        uri,
        projection,
        null,
        null,
        null)) {
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            final int columnIndex = cursor.getColumnIndex(
              OpenableColumns.DISPLAY_NAME);
            if (columnIndex > -1) {
              displayName = cursor.getString(columnIndex);
            }
          }
        }
      }

      // If the display name wasn't found, use the last path segment.
      if (displayName == null) {
        displayName = uri.getLastPathSegment();
      }
    }

    return displayName;
  }
}
