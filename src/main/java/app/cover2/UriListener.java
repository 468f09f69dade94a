/*
 * Single callback that receives the new Uri when one changes.
 */
package app.cover2;

import android.net.Uri;

public interface UriListener {
    void onUriChanged(Uri uri);
}
