/*
 * Binds a LinearLayout dialog holding two action items and a text view, keeping only the two
 * items. bind requires all three children and throws naming the first one it cannot find. The
 * inflate overloads create the layout and pass its root to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogLyricsMoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MoreActionItem firstActionItem;
    public final MoreActionItem secondActionItem;

    public DialogLyricsMoreBinding(LinearLayout linearLayout, MoreActionItem moreActionItem, MoreActionItem moreActionItem2) {
        this.rootView = linearLayout;
        this.firstActionItem = moreActionItem;
        this.secondActionItem = moreActionItem2;
    }

    public static DialogLyricsMoreBinding bind(View view) {
        // i follows the lookup so the throw reports the missing id; the items are checked first,
        // then the text view.
        int i = 2131362627;
        MoreActionItem moreActionItem = (MoreActionItem) ViewFinder.findChildViewById(2131362627, view);
        if (moreActionItem != null) {
            i = 2131362631;
            MoreActionItem moreActionItem2 = (MoreActionItem) ViewFinder.findChildViewById(2131362631, view);
            if (moreActionItem2 != null) {
                i = 2131363132;
                // The text view must exist for bind to succeed, even though the binding has no
                // field for it.
                if (((TextView) ViewFinder.findChildViewById(2131363132, view)) != null) {
                    return new DialogLyricsMoreBinding((LinearLayout) view, moreActionItem, moreActionItem2);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogLyricsMoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogLyricsMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The returned view is the inflated root because attachToRoot is false; z true attaches it
        // afterward and needs a parent.
        View inflate = layoutInflater.inflate(2131558521, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
