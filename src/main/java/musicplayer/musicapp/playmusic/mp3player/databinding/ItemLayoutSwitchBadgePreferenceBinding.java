/*
 * Binds the item_layout_switch_badge_preference layout, a preference-style row with a LinearLayout
 * root. inflate builds the tree, and bind checks for five children in order: icon, frame, summary,
 * title and widget_frame. It then keeps only the root and frame. Four of those ids are platform
 * ids from android.R, so the layout must declare them with those ids for bind to succeed.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemLayoutSwitchBadgePreferenceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Taken from the app's own frame id; it is the one child callers can reach through this
     * binding.
     */
    @NonNull
    public final FrameLayout frame;

    public ItemLayoutSwitchBadgePreferenceBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutSwitchBadgePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutSwitchBadgePreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached, so the returned view is the row
        // root rather than parent.
        View root = inflater.inflate(R.layout.item_layout_switch_badge_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutSwitchBadgePreferenceBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = android.R.id.icon;
            ImageView icon = (ImageView) ViewFinder.find(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewFinder.find(id, rootView);
            if (frame == null) {
                break missingId;
            }

            id = android.R.id.summary;
            TextView summary = (TextView) ViewFinder.find(id, rootView);
            if (summary == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView title = (TextView) ViewFinder.find(id, rootView);
            if (title == null) {
                break missingId;
            }

            // widget_frame must be a LinearLayout here; a view of a different type with that id
            // raises ClassCastException instead of taking the NullPointerException path.
            id = android.R.id.widget_frame;
            LinearLayout widgetFrame = (LinearLayout) ViewFinder.find(id, rootView);
            if (widgetFrame == null) {
                break missingId;
            }

            return new ItemLayoutSwitchBadgePreferenceBinding((LinearLayout) rootView, frame);
        }
        // getResourceName yields the package:type/entry form, so the message names which id was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
