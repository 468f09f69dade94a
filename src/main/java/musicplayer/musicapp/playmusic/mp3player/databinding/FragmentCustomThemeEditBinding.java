/*
 * Binds the custom theme editing layout: a ConstraintLayout root with image previews, a hue seek
 * bar, three colour swatches, and a transparency seek bar with labels and icons. inflate loads
 * fragment_custom_theme_edit and hands the root to bind, which runs nineteen lookups in order and
 * throws a NullPointerException naming the first absent id. Only ten of the nineteen found views
 * reach the constructor. Field names differ from the ids they come from, so each field's source id
 * is noted on it.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentCustomThemeEditBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Set from the view under background_image, not custom_edit_cover_image.
     */
    public final ShapeableImageView previewImage;

    /**
     * Set from custom_edit_seekbar_hue.
     */
    public final SeekBar hueSeekBar;

    /**
     * Set from custom_edit_slected_hue; custom_edit_selected_label_hue is checked in bind but has
     * no field.
     */
    public final TextView hueLabel;

    /**
     * swatchFirst, swatchSecond and swatchThird come from custom_edit_theme_color_1, _2 and _3 in
     * that order, as plain Views with no cast.
     */
    public final View swatchFirst;

    public final View swatchSecond;

    public final View swatchThird;

    /**
     * Set from custom_edit_transparent_seekbar_progress.
     */
    public final SeekBar alphaSeekBar;

    /**
     * Set from custom_edit_transparent_slected_hue.
     */
    public final TextView alphaLabel;

    /**
     * Set from custom_edit_transparent_value.
     */
    public final ImageView leftIcon;

    /**
     * Set from the toolbar id, which bind casts to ImageView, so the view declared under that id
     * must be an ImageView.
     */
    public final ImageView rightIcon;

    public FragmentCustomThemeEditBinding(ConstraintLayout rootView, ShapeableImageView previewImage, SeekBar hueSeekBar, TextView hueLabel, View swatchFirst, View swatchSecond, View swatchThird, SeekBar alphaSeekBar, TextView alphaLabel, ImageView leftIcon, ImageView rightIcon) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.hueSeekBar = hueSeekBar;
        this.hueLabel = hueLabel;
        this.swatchFirst = swatchFirst;
        this.swatchSecond = swatchSecond;
        this.swatchThird = swatchThird;
        this.alphaSeekBar = alphaSeekBar;
        this.alphaLabel = alphaLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentCustomThemeEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters to the detached root and must be non-null when
     * attachToParent is true, since addView is then called on it.
     */
    public static FragmentCustomThemeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_theme_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCustomThemeEditBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labeled block with id still naming that view; the
        // return is reached only when all nineteen succeed.
        missingId: {
            id = R.id.background_image;
            ShapeableImageView backgroundImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.custom_edit_cover_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.custom_edit_container;
            ConstraintLayout customEditContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (customEditContainer == null) {
                break missingId;
            }

            id = R.id.custom_edit_icon;
            ImageView customEditIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (customEditIcon == null) {
                break missingId;
            }

            id = R.id.custom_edit_seekbar_hue;
            SeekBar customEditSeekbarHue = (SeekBar) ViewFinder.findChildViewById(id, rootView);
            if (customEditSeekbarHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_selected_label_hue;
            TextView customEditSelectedLabelHue = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (customEditSelectedLabelHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_slected_hue;
            TextView customEditSlectedHue = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (customEditSlectedHue == null) {
                break missingId;
            }

            // close_image is cast to ShapeableImageView here, while the upgrade dialog binding
            // casts its own close_image to ImageView; each layout's view must fit the cast in its
            // own binding.
            id = R.id.close_image;
            ShapeableImageView customEditThumbImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (customEditThumbImage == null) {
                break missingId;
            }

            // The three swatch lookups take any View type, so only their absence, not their class,
            // can make bind fail.
            id = R.id.custom_edit_theme_color_1;
            View customEditThemeColor1 = ViewFinder.findChildViewById(id, rootView);
            if (customEditThemeColor1 == null) {
                break missingId;
            }

            id = R.id.custom_edit_theme_color_2;
            View customEditThemeColor2 = ViewFinder.findChildViewById(id, rootView);
            if (customEditThemeColor2 == null) {
                break missingId;
            }

            id = R.id.custom_edit_theme_color_3;
            View customEditThemeColor3 = ViewFinder.findChildViewById(id, rootView);
            if (customEditThemeColor3 == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_icon;
            ImageView customEditTransparentIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentIcon == null) {
                break missingId;
            }

            // This container and the icon after it must exist for bind to return, though neither
            // is stored.
            id = R.id.custom_edit_transparent_seekbar_container;
            ConstraintLayout customEditTransparentSeekbarContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentSeekbarContainer == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_seekbar_icon;
            ImageView customEditTransparentSeekbarIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentSeekbarIcon == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_seekbar_progress;
            SeekBar customEditTransparentSeekbarProgress = (SeekBar) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentSeekbarProgress == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_selected_label;
            TextView customEditTransparentSelectedLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentSelectedLabel == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_slected_hue;
            TextView customEditTransparentSlectedHue = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentSlectedHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_value;
            ImageView customEditTransparentValue = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (customEditTransparentValue == null) {
                break missingId;
            }

            // Reporting follows lookup order: if this view and an earlier one are both absent, the
            // earlier id is the one named.
            id = R.id.toolbar;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            // Arguments follow constructor order, so backgroundImage fills previewImage and
            // imageView fills rightIcon; swapping two arguments of the same type here would still
            // compile but point fields at other views.
            return new FragmentCustomThemeEditBinding((ConstraintLayout) rootView, backgroundImage, customEditSeekbarHue, customEditSlectedHue, customEditThemeColor1, customEditThemeColor2, customEditThemeColor3, customEditTransparentSeekbarProgress, customEditTransparentSlectedHue, customEditTransparentValue, imageView);
        }
        // Example: if custom_edit_theme_color_2 is absent after the nine earlier lookups pass, id
        // holds R.id.custom_edit_theme_color_2 and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
