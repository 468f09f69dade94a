/*
 * Wraps the item_language_change layout in a holder that keeps only its RelativeLayout root.
 * inflate builds the layout detached, optionally adds it to a parent, and calls bind. bind still
 * requires the children iv and title to be present, and throws NullPointerException naming the
 * first one it cannot find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemLanguageChangeBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ItemLanguageChangeBinding(final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * iv is checked before title, so a layout missing both reports iv. The found child views are
     * discarded after the checks.
     */
    public static ItemLanguageChangeBinding bind(final View rootView) {
        // Both child views must exist, though only the root is kept.
        int id;
        missingId: {
            id = R.id.iv;
            final ImageView iconView = (ImageView) ViewFinder.find(R.id.iv, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView titleView = (TextView) ViewFinder.find(R.id.title, rootView);
            if (titleView != null) {
                // The root is cast to RelativeLayout only after both lookups succeed; a null title
                // falls out of the block to the throw.
                return new ItemLanguageChangeBinding((RelativeLayout) rootView);
            }
        }

        // id is iv or title, whichever lookup returned null, resolved to its full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static ItemLanguageChangeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflation never attaches directly; attachToParent true needs a non-null parent for addView.
     */
    public static ItemLanguageChangeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_language_change, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
