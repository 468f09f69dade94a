package musicplayer.musicapp.playmusic.mp3player.ui.backup;

import app.core.UnitObject;
import app.function2.Function1;
import strings.StringDecoder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class RestoreFilePickerRemover implements Function1 {

    public final FragmentManager fragmentManager;

    public RestoreFilePickerRemover(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        String tag = StringDecoder.decode("", "");
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager.E(tag);
        RestoreFilePicker.PickerFragment pickerFragment = fragment instanceof RestoreFilePicker.PickerFragment ? (RestoreFilePicker.PickerFragment) fragment : null;
        // Drop the pending callback and remove the picker fragment if it is still attached.
        if (pickerFragment != null) {
            pickerFragment.pendingCallback = null;
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.m(pickerFragment);
            transaction.i(true, true);
        }
        return UnitObject.INSTANCE;
    }
}
