/*
 * Binds a layout with a RelativeLayout root and keeps a divider View and a TextView found by fixed
 * ids. inflate builds the tree, attaches it if asked, and passes it to bind. bind returns the
 * binding when both children exist. Otherwise it throws a NullPointerException naming the missing
 * id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemPlaylistFilterBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final View divider;
    public final TextView titleView;
    /**
     * The constructor argument titleTv is stored in the field titleView.
     */
    public ItemPlaylistFilterBinding(RelativeLayout rootView, View divider, TextView titleTv) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleView = titleTv;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
    public static ItemPlaylistFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemPlaylistFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, then added to parent by hand when attachToParent is true.
        View root = inflater.inflate(2131558672, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ItemPlaylistFilterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362180;
            // The divider is looked up first and needs no cast, so any View type with this id is
            // accepted. If it is absent, id 2131362180 is reported.
            View divider = ViewFinder.findChildViewById(2131362180, rootView);
            if (divider != null) {
                id = 2131362724;
                TextView titleTv = (TextView) ViewFinder.findChildViewById(2131362724, rootView);
                if (titleTv != null) {
                    // Both children are non-null here; the cast throws ClassCastException if the
                    // root is not a RelativeLayout.
                    return new ItemPlaylistFilterBinding((RelativeLayout) rootView, divider, titleTv);
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup; the id's resource name is appended to the decoded
        // prefix for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
