/*
 * Removes a restore picker fragment when this object is invoked as a callback, and ignores the
 * Throwable it receives. It looks the fragment up by tag in the fragment manager it was built
 * with, clears the fragment's continuation, and then removes the fragment.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import strings.StringDecoder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class RestoreFilePickerRemover implements Function1<Throwable, Unit> {

    public final FragmentManager fragmentManager;

    public RestoreFilePickerRemover(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Unit invoke(Throwable th) {
        String tag = StringDecoder.decode("", "");
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // The result is null if nothing has the tag or the fragment has another type, and then the
        // call does nothing.
        RestoreFilePicker.PickerFragment pickerFragment = fragment instanceof RestoreFilePicker.PickerFragment ? (RestoreFilePicker.PickerFragment) fragment : null;
        // Drop the pending callback and remove the picker fragment if it is still attached.
        if (pickerFragment != null) {
            pickerFragment.setContinuation(null);
            // commitAllowingStateLoss lets the removal run even after the host's state has been
            // saved, where a plain commit would throw.
            fragmentManager.beginTransaction().remove(pickerFragment).commitAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
