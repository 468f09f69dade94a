/*
 * Turns one class into nineteen no-argument callbacks. Each instance holds a target and an integer
 * kind, and invoke() switches on kind to a branch that casts the target to the type that kind
 * expects, then reads, builds or consumes a value from it. A target that does not match its kind
 * fails with ClassCastException only when invoke runs, not at construction. Several branches read
 * intent extras or fragment arguments and fall back to defaults, and kinds 9 and 11 clear shared
 * state as they read it.
 */
package app.dispatch8;

import app.prefs.AppPrefs;
import app.core.UnitObject;
import app.lifecycle.Builder;
import app.loading.LoadingDialogFragment;
import app.model2.ViewBindingDelegate;
import ui.library.artist.ArtistHeaderView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Q_2;

import com.inmobi.media.Fa_2;
import com.inmobi.media.Ld_2;
import com.inmobi.media.Oa_2;
import com.inmobi.media.Pl;
import com.inmobi.media.Sk;
import com.inmobi.media.Xn;
import com.inmobi.media.vf;

import java.util.ArrayList;
import java.util.List;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderAlbumssBinding;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditFragment;
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity;

public final class ProviderThunk implements Eb.a_2 {
    /**
     * Values 0 to 17 each pick their own branch; any other value, negative ones included, runs
     * invoke18.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ProviderThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: return invoke0();
            case 1: return invoke1();
            case 2: return invoke2();
            case 3: return invoke3();
            case 4: return invoke4();
            case 5: return invoke5();
            case 6: return invoke6();
            case 7: return invoke7();
            case 8: return invoke8();
            case 9: return invoke9();
            case 10: return invoke10();
            case 11: return invoke11();
            case 12: return invoke12();
            case 13: return invoke13();
            case 14: return invoke14();
            case 15: return invoke15();
            case 16: return invoke16();
            case 17: return invoke17();
            default: return invoke18();
        }
    }

    /**
     * AppPrefs.getInstance builds the singleton from the application context on the first call and
     * returns the same instance after that.
     */
    private AppPrefs invoke0() {
        RatePresenter presenter = (RatePresenter) target;
        Context it = presenter.context;
        return AppPrefs.getInstance(it);
    }

    private boolean invoke1() {
        LanguageSelectionActivity activity = (LanguageSelectionActivity) target;
        LanguageSelectionActivity.Companion companion = LanguageSelectionActivity.Companion;
        // A missing extra reads as true.
        return activity.getIntent().getBooleanExtra(LanguageSelectionActivity.EXTRA_KEY, true);
    }

    private boolean invoke2() {
        LoadingDialogFragment fragment = (LoadingDialogFragment) target;
        LoadingDialogFragment.Companion companion = LoadingDialogFragment.Companion;
        Bundle arguments = fragment.getArguments();
        // With no arguments bundle the result is false, and Bundle.getBoolean also gives false for
        // a missing key.
        return arguments != null ? arguments.getBoolean(LoadingDialogFragment.ARG_KEY) : false;
    }

    /**
     * Runs showEmptyState for its effect and returns the Unit singleton, so the result still fits
     * the Object-returning callback.
     */
    private UnitObject invoke3() {
        HiddenFilesActivity activity = (HiddenFilesActivity) target;
        HiddenFilesActivity.Companion companion = HiddenFilesActivity.Companion;
        activity.showEmptyState();
        UnitObject unitObject = UnitObject.INSTANCE;
        return unitObject;
    }

    private long invoke4() {
        EditFragment fragment = (EditFragment) target;
        EditFragment.Companion companion = EditFragment.companion;
        Bundle arguments = fragment.getArguments();
        // The result is 0 both when there are no arguments and when the key is absent.
        return arguments != null ? arguments.getLong(EditFragment.tag) : 0L;
    }

    /**
     * The boxed result has three outcomes: null when the context is not an AppCompatActivity or
     * has no intent, otherwise the extra with a default of false.
     */
    private Boolean invoke5() {
        Context context = (Context) target;
        Activity it = context instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) context : null;
        Intent intent = it != null ? it.getIntent() : null;
        return intent != null ? intent.getBooleanExtra(strings.StringDecoder.decode("", ""), false) : null;
    }

    private ViewHeaderAlbumssBinding invoke6() {
        ArtistHeaderView view = (ArtistHeaderView) target;
        return ViewHeaderAlbumssBinding.bind(view);
    }

    private Boolean invoke7() {
        BackupSelectorActivity activity = (BackupSelectorActivity) target;
        BackupSelectorActivity.Companion companion = BackupSelectorActivity.Companion;
        // The side effect is the point, and the result is always TRUE.
        activity.showMainContent();
        Boolean result = Boolean.TRUE;
        return result;
    }

    private ArrayList<Parcelable> invoke8() {
        RestoreSelectorActivity activity = (RestoreSelectorActivity) target;
        RestoreSelectorActivity.Navigator companion = RestoreSelectorActivity.companion;
        ArrayList<Parcelable> items = activity.getIntent().getParcelableArrayListExtra(RestoreSelectorActivity.EXTRA_KEY);
        // Never returns null, because a missing extra gives a new empty list that is not attached
        // to the intent.
        ArrayList<Parcelable> result = items == null ? new ArrayList<>() : items;
        return result;
    }

    /**
     * Tries three sources in order: the static sharedPaths, then the paths list in the arguments,
     * then a new empty list.
     */
    private List<String> invoke9() {
        AddToPlaylistDialog dialog = (AddToPlaylistDialog) target;
        List<String> sharedPathsList = AddToPlaylistDialog.sharedPaths;
        List<String> result;
        if (sharedPathsList != null) {
            // Shared paths are taken only once
            AddToPlaylistDialog.sharedPaths = null;
            result = sharedPathsList;
        } else {
            // Reached both when no paths were shared and on any later call after they were
            // consumed.
            Bundle arguments = dialog.getArguments();
            ArrayList<String> pathsList;
            if (arguments != null && (pathsList = arguments.getStringArrayList(AddToPlaylistDialog.ARG_PATHS_KEY)) != null) {
                result = pathsList;
            } else {
                pathsList = new ArrayList<>();
                result = pathsList;
            }
        }
        return result;
    }

    private Q_2 invoke10() {
        WorkDatabase_Impl database = (WorkDatabase_Impl) target;
        // Builds a new Q_2 over the database on every call and does not cache it.
        return new Q_2(database);
    }

    /**
     * Hands out the delegate's binding once. It throws IllegalStateException if none is set, and
     * because the field is cleared after reading, a second call throws too.
     */
    private androidx.viewbinding.ViewBinding invoke11() {
        ViewBindingDelegate delegate = (ViewBindingDelegate) target;
        androidx.viewbinding.ViewBinding binding = delegate.binding;
        if (binding == null) {
            String message = strings.StringDecoder.decode("", "");
            throw new IllegalStateException(message.toString());
        }
        delegate.binding = null;
        return binding;
    }

    private Builder.Handle invoke12() {
        Builder builder = (Builder) target;
        // A new inner Handle, bound to this builder, is made on each call.
        return builder.new Handle();
    }

    /**
     * This branch and those below pass the target to a static method of another class and return
     * its result unchanged.
     */
    private Object invoke13() {
        Ld_2 source = (Ld_2) target;
        return Ld_2.e(source);
    }

    private Object invoke14() {
        Oa_2 source = (Oa_2) target;
        return Oa_2.a(source);
    }

    private Object invoke15() {
        Fa_2 source = (Fa_2) target;
        // This is the only such branch where the cast type (Fa_2) and the class whose method is
        // called (Pl) differ.
        return Pl.a(source);
    }

    private Object invoke16() {
        Sk source = (Sk) target;
        return Sk.h(source);
    }

    private Object invoke17() {
        Xn source = (Xn) target;
        return Xn.f(source);
    }

    private Object invoke18() {
        vf source = (vf) target;
        return vf.f(source);
    }
}
