/*
 * Binds the crossfade settings row: an icon, titles, a seek bar with start and end labels, two
 * layouts and a GuardedSwitchCompat toggle. bind takes an already inflated root and looks up nine
 * children in a fixed order. It throws at the first one missing, naming its resource. Otherwise it
 * passes all nine with the root to the constructor, which stores them. getRoot returns that same
 * root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat;

import views.ViewFinder;

public final class ViewCrossfadeSettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayoutCompat optionLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView endText;

    @NonNull
    public final GuardedSwitchCompat crossfadeSwitch;

    /**
     * Stores each argument unchanged with no checks, so only bind guarantees the fields are
     * non-null.
     */
    public ViewCrossfadeSettingsSwitchBinding(@NonNull View rootView,
                                              @NonNull ImageView iconImage,
                                              @NonNull LinearLayoutCompat optionLayout,
                                              @NonNull ConstraintLayout contentLayout,
                                              @NonNull AppCompatSeekBar seekBar,
                                              @NonNull TextView titleText,
                                              @NonNull TextView subtitleText,
                                              @NonNull TextView startText,
                                              @NonNull TextView endText,
                                              @NonNull GuardedSwitchCompat crossfadeSwitch) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.optionLayout = optionLayout;
        this.contentLayout = contentLayout;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startText = startText;
        this.endText = endText;
        this.crossfadeSwitch = crossfadeSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCrossfadeSettingsSwitchBinding bind(@NonNull View rootView) {
        // Remains set to the last attempted id after a break, which lets the error message name
        // the child that was not found.
        int id;
        missingId:
        {
            // Lookups stop at the first absent id. For example, a layout missing both seek_bar and
            // crossfade_switch reports only seek_bar, because it is checked earlier.
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.option_layout;
            LinearLayoutCompat optionLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            // The seek bar must be an AppCompatSeekBar; a view of another type under this id makes
            // the cast throw before the null check.
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            // The title and subtitle use crossfade_title_text and crossfade_subtitle_text, not
            // generic title ids, so a layout using the generic ids fails here.
            id = R.id.crossfade_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.crossfade_subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.start_text;
            TextView startText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (startText == null) {
                break missingId;
            }

            id = R.id.end_text;
            TextView endText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (endText == null) {
                break missingId;
            }

            // The switch must be a GuardedSwitchCompat; a plain SwitchCompat under this id throws
            // ClassCastException.
            id = R.id.crossfade_switch;
            GuardedSwitchCompat crossfadeSwitch = (GuardedSwitchCompat) ViewFinder.findChildViewById(id, rootView);
            if (crossfadeSwitch == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root is stored uncast as a View.
            return new ViewCrossfadeSettingsSwitchBinding(rootView, iconImage, optionLayout,
                    contentLayout, seekBar, titleText, subtitleText, startText, endText,
                    crossfadeSwitch);
        }
        // The failed id is turned into its resource name and appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
