/*
 * Wraps the views of the item_language_change_v2 layout in an immutable holder. inflate builds the
 * tree from that layout and hands it to bind. bind requires the icon container, the flag image and
 * the language text view to be present before it stores them with the root. Callers then read the
 * public fields and attach getRoot where the item is shown. The root must be a
 * TouchScaleFrameLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.widget.TouchScaleFrameLayout;

import views.ViewFinder;

public final class ItemLanguageChangeV2Binding implements ViewBinding {
    public final TouchScaleFrameLayout rootView;

    public final LinearLayout layoutIcon;

    public final ShapeableImageView imageViewFlag;

    /**
     * Filled from the view whose id is textViewLanguage.
     */
    public final TextView textViewName;

    public ItemLanguageChangeV2Binding(TouchScaleFrameLayout rootView,
            LinearLayout layoutIcon, ShapeableImageView imageViewFlag, TextView textViewName) {
        this.rootView = rootView;
        this.layoutIcon = layoutIcon;
        this.imageViewFlag = imageViewFlag;
        this.textViewName = textViewName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageChangeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageChangeV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent
        // while returning the item root itself; when attachToParent is true, parent must not be
        // null, or the addView call below throws.
        View root = inflater.inflate(R.layout.item_language_change_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageChangeV2Binding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.layoutIcon;
            LinearLayout layoutIcon = (LinearLayout) ViewFinder.find(id, rootView);
            if (layoutIcon == null) {
                // Leaving the block early skips the constructor, and id still names the view that
                // was not found.
                break missingId;
            }

            id = R.id.imageViewFlag;
            ShapeableImageView imageViewFlag = (ShapeableImageView) ViewFinder.find(id, rootView);
            if (imageViewFlag == null) {
                break missingId;
            }

            id = R.id.textViewLanguage;
            TextView textViewName = (TextView) ViewFinder.find(id, rootView);
            if (textViewName == null) {
                break missingId;
            }

            // A root of any other type makes this cast throw ClassCastException.
            return new ItemLanguageChangeV2Binding((TouchScaleFrameLayout) rootView, layoutIcon,
                    imageViewFlag, textViewName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
