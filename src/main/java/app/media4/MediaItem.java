/*
 * Declares what a media entry offers: binding it to a source through a Context and Uri, then
 * reading its numeric and text metadata and its album art.
 */
package app.media4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Interface for a media item.
 */
public interface MediaItem {

  void setDataSource(Context context, Uri uri);

  long getDuration();

  long getDateAdded();

  long getId();

  String getDisplayName();

  String getData();

  long getSize();

  String getMimeType();

  String getTitle();

  String getArtist();

  String getAlbum();

  Bitmap getAlbumArt();
}
