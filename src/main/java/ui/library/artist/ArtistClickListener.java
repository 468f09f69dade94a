/*
 * Click handler for one row of an ArtistAdapter. It reads the item at the position captured at
 * construction and opens ArtistMoreDialog for it with the clicked view's context. It then calls
 * SharedHelpers.logEvent with two StringDecoder.decode results.
 */
package ui.library.artist;

import android.content.Context;
import android.view.View;

import dev.android.player.framework.data.model.Artist;
import app.album.more.ArtistMoreDialog;
import strings.StringDecoder;
import app.typeface.SharedHelpers;

public final class ArtistClickListener implements View.OnClickListener {
    public final ArtistAdapter $source;

    public final int $position;

    public ArtistClickListener(ArtistAdapter artistAdapter, int position) {
        this.$source = artistAdapter;
        // The position is fixed when the listener is made, so it must still index the adapter's
        // data at click time.
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        ArtistMoreDialog.Companion companion = ArtistMoreDialog.Companion;
        Context context = view.getContext();
        Object item = this.$source.getItem(this.$position);

        // The item is cast to Artist; any other type fails with ClassCastException.
        ArtistMoreDialog.Companion.show(context, (Artist)item);
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
