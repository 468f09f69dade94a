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

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;

import p2.J_2;

public final class FragmentCustomThemeEditBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final ShapeableImageView previewImage;

    public final SeekBar hueSeekBar;

    public final TextView hueLabel;

    public final View swatchFirst;

    public final View swatchSecond;

    public final View swatchThird;

    public final SeekBar alphaSeekBar;

    public final TextView alphaLabel;

    public final ImageView leftIcon;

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
        missingId: {
            id = R.id.background_image;
            ShapeableImageView backgroundImage = (ShapeableImageView) J_2.m(id, rootView);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.custom_edit_cover_image;
            ShapeableImageView coverImage = (ShapeableImageView) J_2.m(id, rootView);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ConstraintLayout customEditContainer = (ConstraintLayout) J_2.m(id, rootView);
            if (customEditContainer == null) {
                break missingId;
            }

            id = R.id.custom_edit_icon;
            ImageView customEditIcon = (ImageView) J_2.m(id, rootView);
            if (customEditIcon == null) {
                break missingId;
            }

            id = R.id.custom_edit_seekbar_hue;
            SeekBar customEditSeekbarHue = (SeekBar) J_2.m(id, rootView);
            if (customEditSeekbarHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_selected_label_hue;
            TextView customEditSelectedLabelHue = (TextView) J_2.m(id, rootView);
            if (customEditSelectedLabelHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_slected_hue;
            TextView customEditSlectedHue = (TextView) J_2.m(id, rootView);
            if (customEditSlectedHue == null) {
                break missingId;
            }

            id = R.id.close_image;
            ShapeableImageView customEditThumbImage = (ShapeableImageView) J_2.m(id, rootView);
            if (customEditThumbImage == null) {
                break missingId;
            }

            id = R.id.custom_edit_theme_color_1;
            View customEditThemeColor1 = J_2.m(id, rootView);
            if (customEditThemeColor1 == null) {
                break missingId;
            }

            id = R.id.custom_edit_theme_color_2;
            View customEditThemeColor2 = J_2.m(id, rootView);
            if (customEditThemeColor2 == null) {
                break missingId;
            }

            id = R.id.custom_edit_theme_color_3;
            View customEditThemeColor3 = J_2.m(id, rootView);
            if (customEditThemeColor3 == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_icon;
            ImageView customEditTransparentIcon = (ImageView) J_2.m(id, rootView);
            if (customEditTransparentIcon == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_seekbar_container;
            ConstraintLayout customEditTransparentSeekbarContainer = (ConstraintLayout) J_2.m(id, rootView);
            if (customEditTransparentSeekbarContainer == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_seekbar_icon;
            ImageView customEditTransparentSeekbarIcon = (ImageView) J_2.m(id, rootView);
            if (customEditTransparentSeekbarIcon == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_seekbar_progress;
            SeekBar customEditTransparentSeekbarProgress = (SeekBar) J_2.m(id, rootView);
            if (customEditTransparentSeekbarProgress == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_selected_label;
            TextView customEditTransparentSelectedLabel = (TextView) J_2.m(id, rootView);
            if (customEditTransparentSelectedLabel == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_slected_hue;
            TextView customEditTransparentSlectedHue = (TextView) J_2.m(id, rootView);
            if (customEditTransparentSlectedHue == null) {
                break missingId;
            }

            id = R.id.custom_edit_transparent_value;
            ImageView customEditTransparentValue = (ImageView) J_2.m(id, rootView);
            if (customEditTransparentValue == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ImageView imageView = (ImageView) J_2.m(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            return new FragmentCustomThemeEditBinding((ConstraintLayout) rootView, backgroundImage, customEditSeekbarHue, customEditSlectedHue, customEditThemeColor1, customEditThemeColor2, customEditThemeColor3, customEditTransparentSeekbarProgress, customEditTransparentSlectedHue, customEditTransparentValue, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
