/*
 * Callback for share and export events. Implementers must handle shared files and their URIs,
 * while the close and media-pick notifications do nothing by default.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import kotlin.Pair;

public interface ExportCallback {
    default void onClosed() {
    }

    void onFilesShared(Context context, List<String>list, List<? extends Pair<String,? extends Uri>> list2);

    default void onMediaPicked(float volume, String path, Uri uri, boolean isVideo) {
    }
}
