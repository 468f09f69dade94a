/*
 * Holds the icon and label of a fixed sleep timer item. bind looks up the ImageView under id icon
 * and then the TextView under id title, and keeps the given view unchanged as root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewSleepTimerFixedItemBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;
    public final TextView label;

    public ViewSleepTimerFixedItemBinding(View root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public static ViewSleepTimerFixedItemBinding bind(View view) {
        // id tracks the child being looked up, so the exception names the first missing one, icon
        // before title.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
        if (icon != null) {
            id = R.id.title;
            TextView label = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (label != null) {
                return new ViewSleepTimerFixedItemBinding(view, icon, label);
            }
        }
        // The message ends with the resource name of whichever id was missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
