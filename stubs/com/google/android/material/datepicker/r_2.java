// Stand-in for Material's date-picker dialog under its minified name (r_2), whose input-mode
// toggle the app's ActionClickListener handles. The served Material keeps these members private;
// here they only hold the state that the toggle reads and writes: the confirm button (R0), the
// mode toggle (P0) and the input mode (E0); L0 and K0 do nothing of their own.
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.Checkable;

import androidx.fragment.app.DialogFragment;

public class r_2 extends DialogFragment {
    public Button R0;
    public Checkable P0;
    public int E0;

    /** The date selection of the picker. */
    public static class Selection {
        /** Whether a complete selection is made (none is, here). */
        public boolean D0() {
            return false;
        }
    }

    private final Selection selection = new Selection();

    public Selection H0() {
        return selection;
    }

    /** Shows the toggle's state for the current input mode. */
    public void L0(Checkable toggle) {
    }

    /** Shows the calendar or the text input for the current input mode. */
    public void K0() {
    }
}
