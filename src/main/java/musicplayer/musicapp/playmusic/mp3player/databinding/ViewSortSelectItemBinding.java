/*
 * Checks that a sort selection item contains an ImageView under img_item_sort_select and a
 * TextView under txt_item_sort_select, then wraps only its RelativeLayout root. The children are
 * not kept, so callers must look them up themselves. inflate inflates
 * R.layout.view_sort_select_item, adds it to the parent on request and binds it.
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

public final class ViewSortSelectItemBinding implements ViewBinding {
    public final RelativeLayout root;

    public ViewSortSelectItemBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ViewSortSelectItemBinding bind(View view) {
        int id = R.id.img_item_sort_select;
        if ((ImageView) ViewFinder.findChildViewById(R.id.img_item_sort_select, view) != null) {
            id = R.id.txt_item_sort_select;
            if ((TextView) ViewFinder.findChildViewById(R.id.txt_item_sort_select, view) != null) {
                // The root is cast to RelativeLayout only after both children are found.
                return new ViewSortSelectItemBinding((RelativeLayout) view);
            }
        }
        // The message names the first of the two ids whose lookup returned null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ViewSortSelectItemBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is not added to any view group.
        return inflate(inflater, null, false);
    }

    public static ViewSortSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false; the addView call below attaches the root only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_sort_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
