/*
 * Gives typed access to the three NumberPickerView children of a sleep timer picker, found under
 * the ids hourPicker, minutePicker and secondPicker. bind looks up five children in order and
 * returns a binding only when all five are found. Only the three pickers are kept as fields.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.misc.NumberPickerView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewSleepTimerPickBinding implements ViewBinding {
    public final View root;
    public final NumberPickerView hourPicker;
    public final NumberPickerView minutePicker;
    public final NumberPickerView secondPicker;

    public ViewSleepTimerPickBinding(View root, NumberPickerView hourPicker,
                                     NumberPickerView minutePicker, NumberPickerView secondPicker) {
        this.root = root;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }

    public static ViewSleepTimerPickBinding bind(View view) {
        int id = R.id.hourPicker;
        NumberPickerView hourPicker = (NumberPickerView) ViewFinder.findChildViewById(R.id.hourPicker, view);
        if (hourPicker != null) {
            id = R.id.minutePicker;
            NumberPickerView minutePicker = (NumberPickerView) ViewFinder.findChildViewById(R.id.minutePicker, view);
            if (minutePicker != null) {
                id = R.id.secondPicker;
                NumberPickerView secondPicker = (NumberPickerView) ViewFinder.findChildViewById(R.id.secondPicker, view);
                if (secondPicker != null) {
                    // textView2 and textView3 are cast to ImageView and only checked to exist;
                    // they are not stored, so the binding gives no access to them.
                    id = R.id.textView2;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.textView2, view) != null) {
                        id = R.id.textView3;
                        if ((ImageView) ViewFinder.findChildViewById(R.id.textView3, view) != null) {
                            // Reached only when all five lookups returned non-null.
                            return new ViewSleepTimerPickBinding(view, hourPicker, minutePicker, secondPicker);
                        }
                    }
                }
            }
        }
        // id is the last child looked up, so the message names the first missing one in order; for
        // example, minutePicker when the hour picker was found but the minute picker was not.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
