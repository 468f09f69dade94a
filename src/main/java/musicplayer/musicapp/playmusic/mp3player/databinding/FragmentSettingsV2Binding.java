/*
 * Binds the fragment_settings_v2 layout, a NestedScrollView holding switch rows, common rows,
 * backup, crossfade, language and recycle bin views, an avatar image and two text views. inflate
 * builds the layout and passes its root to bind, which looks up 27 children by id in two chained
 * groups. bind hands 24 of them to the constructor together with the root, which fills two fields.
 * Two text views and a plain image view are only checked for presence. Any missing child makes
 * bind throw a NullPointerException naming that child's resource, so a binding is either complete
 * or not created.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCommonView;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCrossfadeSwitchView;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsLanguageView;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsRecycleBinView;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsSwitchView;

import views.ViewFinder;

/**
 * Holds final references to the settings views; the fields are set once in the constructor and the
 * class keeps no other state.
 */
public final class FragmentSettingsV2Binding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final SettingBackupView backupView;
    public final SettingsCrossfadeSwitchView crossfadeSwitch;
    public final SettingsCommonView eighthCommonView;
    public final SettingsCommonView eleventhCommonView;
    public final SettingsCommonView fifthCommonView;
    public final SettingsSwitchView fifthSwitch;
    public final SettingsCommonView firstCommonView;
    public final SettingsSwitchView firstSwitch;
    public final SettingsCommonView fourthCommonView;
    public final SettingsSwitchView fourthSwitch;
    public final SettingsLanguageView languageView;
    public final SettingsCommonView ninthCommonView;
    public final SettingsRecycleBinView recycleBinView;
    /**
     * rootScrollView and scrollView refer to the same object: bind passes the root view for both
     * parameters.
     */
    public final NestedScrollView rootScrollView;
    public final NestedScrollView scrollView;
    public final SettingsCommonView secondCommonView;
    public final SettingsSwitchView secondSwitch;
    public final SettingsCommonView seventhCommonView;
    public final SettingsCommonView sixthCommonView;
    public final SettingsSwitchView sixthSwitch;
    public final TextView subtitleText;
    public final SettingsCommonView tenthCommonView;
    public final SettingsCommonView thirdCommonView;
    public final SettingsSwitchView thirdSwitch;
    public final TextView titleText;

    /**
     * Parameter order must match the call in bind, where the root appears twice (first, and again
     * as scrollView); many parameters share a type, so reordering them would silently swap views
     * without any compile error.
     */
    public FragmentSettingsV2Binding(NestedScrollView rootScrollView, SettingsSwitchView firstSwitch, SettingsSwitchView secondSwitch, SettingBackupView backupView, SettingsSwitchView thirdSwitch, SettingsCrossfadeSwitchView crossfadeSwitch, SettingsSwitchView fourthSwitch, SettingsCommonView firstCommonView, SettingsCommonView secondCommonView, SettingsCommonView thirdCommonView, SettingsSwitchView fifthSwitch, SettingsSwitchView sixthSwitch, SettingsCommonView fourthCommonView, SettingsCommonView fifthCommonView, SettingsLanguageView languageView, NestedScrollView scrollView, SettingsCommonView sixthCommonView, SettingsCommonView seventhCommonView, SettingsRecycleBinView recycleBinView, SettingsCommonView eighthCommonView, SettingsCommonView ninthCommonView, SettingsCommonView tenthCommonView, ShapeableImageView avatarImage, SettingsCommonView eleventhCommonView, TextView titleText, TextView subtitleText) {
        this.rootScrollView = rootScrollView;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.backupView = backupView;
        this.thirdSwitch = thirdSwitch;
        this.crossfadeSwitch = crossfadeSwitch;
        this.fourthSwitch = fourthSwitch;
        this.firstCommonView = firstCommonView;
        this.secondCommonView = secondCommonView;
        this.thirdCommonView = thirdCommonView;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.fourthCommonView = fourthCommonView;
        this.fifthCommonView = fifthCommonView;
        this.languageView = languageView;
        this.scrollView = scrollView;
        this.sixthCommonView = sixthCommonView;
        this.seventhCommonView = seventhCommonView;
        this.recycleBinView = recycleBinView;
        this.eighthCommonView = eighthCommonView;
        this.ninthCommonView = ninthCommonView;
        this.tenthCommonView = tenthCommonView;
        this.avatarImage = avatarImage;
        this.eleventhCommonView = eleventhCommonView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Splitting the checks into two if statements does not change the result: both groups must
     * pass, and a failure in either leaves missingId at the id that failed.
     */
    @NonNull
    public static FragmentSettingsV2Binding bind(@NonNull View view) {
        int missingId;
        SettingsSwitchView firstSwitch;
        SettingsSwitchView secondSwitch;
        SettingBackupView backupView;
        SettingsSwitchView thirdSwitch;
        SettingsCrossfadeSwitchView crossfadeSwitch;
        SettingsSwitchView fourthSwitch;
        SettingsCommonView firstCommonView;
        SettingsCommonView secondCommonView;
        SettingsCommonView thirdCommonView;
        SettingsSwitchView fifthSwitch;
        SettingsSwitchView sixthSwitch;
        SettingsCommonView fourthCommonView;
        SettingsCommonView fifthCommonView;
        SettingsLanguageView languageView;
        SettingsCommonView sixthCommonView;
        SettingsCommonView seventhCommonView;
        SettingsRecycleBinView recycleBinView;
        SettingsCommonView eighthCommonView;
        SettingsCommonView ninthCommonView;
        SettingsCommonView tenthCommonView;
        ShapeableImageView avatarImage;
        SettingsCommonView eleventhCommonView;
        TextView titleText;
        TextView subtitleText;
        // First group of 14 lookups; missingId is set before each one and && stops at the first
        // null, sending control to the throw. For example, if the first four lookups succeed and
        // the crossfade lookup returns null, the remaining nine lookups in this group and the
        // whole second group never run.
        if ((firstSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131361981, view)) != null && (secondSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131361982, view)) != null && (backupView = (SettingBackupView) ViewFinder.findChildViewById(missingId = 2131361988, view)) != null && (thirdSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131362140, view)) != null && (crossfadeSwitch = (SettingsCrossfadeSwitchView) ViewFinder.findChildViewById(missingId = 2131362179, view)) != null && (fourthSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131362190, view)) != null && (firstCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362265, view)) != null && (secondCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362291, view)) != null && (thirdCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362325, view)) != null && (fifthSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131362373, view)) != null && (sixthSwitch = (SettingsSwitchView) ViewFinder.findChildViewById(missingId = 2131362403, view)) != null && (fourthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362404, view)) != null && (fifthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362553, view)) != null && (languageView = (SettingsLanguageView) ViewFinder.findChildViewById(missingId = 2131362555, view)) != null) {
            // Reached only after all 14 first-group views are found; the root must be a
            // NestedScrollView, else this cast throws before the second group is checked.
            NestedScrollView root = (NestedScrollView) view;
            // The same root reference is kept again for the scrollView field.
            NestedScrollView scrollView = root;
            // Second group of 13 lookups, which keeps overwriting missingId; three of them (two
            // TextViews and a plain ImageView) only require the view to exist, and their results
            // are not assigned.
            if ((sixthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362828, view)) != null && (seventhCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362840, view)) != null && (recycleBinView = (SettingsRecycleBinView) ViewFinder.findChildViewById(missingId = 2131362859, view)) != null && (eighthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362920, view)) != null && (ninthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131362981, view)) != null && (TextView) ViewFinder.findChildViewById(missingId = 2131363071, view) != null && (tenthCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131363101, view)) != null && (ImageView) ViewFinder.findChildViewById(missingId = 2131363122, view) != null && (avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(missingId = 2131363123, view)) != null && (TextView) ViewFinder.findChildViewById(missingId = 2131363132, view) != null && (eleventhCommonView = (SettingsCommonView) ViewFinder.findChildViewById(missingId = 2131363283, view)) != null && (titleText = (TextView) ViewFinder.findChildViewById(missingId = 2131363284, view)) != null && (subtitleText = (TextView) ViewFinder.findChildViewById(missingId = 2131363292, view)) != null) {
                // Built only when all 27 lookups succeeded; the arguments are positional and must
                // stay in the constructor's order.
                return new FragmentSettingsV2Binding(root, firstSwitch, secondSwitch, backupView, thirdSwitch, crossfadeSwitch, fourthSwitch, firstCommonView, secondCommonView, thirdCommonView, fifthSwitch, sixthSwitch, fourthCommonView, fifthCommonView, languageView, scrollView, sixthCommonView, seventhCommonView, recycleBinView, eighthCommonView, ninthCommonView, tenthCommonView, avatarImage, eleventhCommonView, titleText, subtitleText);
            }
        }
        // Reached when either group fails; missingId is always assigned because the first lookup
        // sets it before any test, and the message ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the returned binding's root has no parent
     * yet.
     */
    @NonNull
    public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the layout root; if z is true the root is
        // then added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_v2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root NestedScrollView, the same object stored as scrollView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootScrollView;
    }
}
