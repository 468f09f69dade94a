/*
 * Wraps an already inflated settings row that holds an icon, a title, a summary and a
 * GuardedSwitchCompat toggle, so callers reach these children through final fields. bind looks up
 * each child in a fixed order and stops at the first one whose lookup returns null. The view
 * passed to bind is kept as the root and returned by getRoot.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat;

import views.ViewFinder;

public final class ViewSettingsSwitchBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final GuardedSwitchCompat toggle;

    public ViewSettingsSwitchBinding(View root, ImageView icon, TextView title, TextView summary,
                                     GuardedSwitchCompat toggle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.toggle = toggle;
    }

    public static ViewSettingsSwitchBinding bind(View view) {
        // id always holds the child being looked up at that moment, so when a lookup returns null
        // the thrown message names that child; a missing setting_icon is reported first.
        int id = R.id.setting_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.setting_icon, view);
        if (icon != null) {
            id = R.id.switchbox;
            // The TextView kept as title is the one with id switchbox.
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.switchbox, view);
            if (title != null) {
                id = R.id.summary;
                TextView summary = (TextView) ViewFinder.findChildViewById(R.id.summary, view);
                if (summary != null) {
                    id = R.id.toggle;
                    GuardedSwitchCompat toggle = (GuardedSwitchCompat) ViewFinder.findChildViewById(R.id.toggle, view);
                    if (toggle != null) {
                        return new ViewSettingsSwitchBinding(view, icon, title, summary, toggle);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message ends with the resource name of
        // id, which getResourceName gives as package:type/entry.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
