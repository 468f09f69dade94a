/*
 * Gives typed access to the sleep-timer settings dialog: cancel and confirm buttons, five
 * fixed-duration option views and a time picker, all under a LinearLayout root. inflate creates
 * the tree from a layout resource, and bind resolves the children one by one, nesting each lookup
 * inside the previous success. Any missing child ends the chain, and bind throws a
 * NullPointerException built from that child's resource name. A layout change that drops or
 * renames a view therefore shows up when the dialog is first bound, not later through a null
 * field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerFixedItemView;
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerTimePick;

import views.ViewFinder;

public final class DialogSleeptimerSettingBinding implements ViewBinding {
    public final CornersButton cancelButton;
    public final CornersButton confirmButton;
    /**
     * The five option views are filled from consecutive ids, 2131362476 through 2131362480, in the
     * same order as the numbered fields.
     */
    public final SleepTimerFixedItemView sleepTimerOption1;
    public final SleepTimerFixedItemView sleepTimerOption2;
    public final SleepTimerFixedItemView sleepTimerOption3;
    public final SleepTimerFixedItemView sleepTimerOption4;
    public final SleepTimerFixedItemView sleepTimerOption5;
    public final SleepTimerTimePick timePicker;
    public final LinearLayout rootLayout;

    public DialogSleeptimerSettingBinding(LinearLayout rootLayout, CornersButton cancelButton, CornersButton confirmButton, SleepTimerFixedItemView sleepTimerOption1, SleepTimerFixedItemView sleepTimerOption2, SleepTimerFixedItemView sleepTimerOption3, SleepTimerFixedItemView sleepTimerOption4, SleepTimerFixedItemView sleepTimerOption5, SleepTimerTimePick timePicker) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.sleepTimerOption1 = sleepTimerOption1;
        this.sleepTimerOption2 = sleepTimerOption2;
        this.sleepTimerOption3 = sleepTimerOption3;
        this.sleepTimerOption4 = sleepTimerOption4;
        this.sleepTimerOption5 = sleepTimerOption5;
        this.timePicker = timePicker;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Nine children are checked. The root itself is only cast, at construction, so a root that is
     * not a LinearLayout passes every lookup and then fails with ClassCastException.
     */
    public static DialogSleeptimerSettingBinding bind(View rootView) {
        int id = 2131362049;
        CornersButton cancelButton = (CornersButton) ViewFinder.findChildView(id, rootView);
        if (cancelButton != null) {
            id = 2131362082;
            CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(id, rootView);
            if (confirmButton != null) {
                id = 2131362476;
                SleepTimerFixedItemView sleepTimerOption1 = (SleepTimerFixedItemView) ViewFinder.findChildView(id, rootView);
                if (sleepTimerOption1 != null) {
                    id = 2131362477;
                    SleepTimerFixedItemView sleepTimerOption2 = (SleepTimerFixedItemView) ViewFinder.findChildView(id, rootView);
                    if (sleepTimerOption2 != null) {
                        id = 2131362478;
                        SleepTimerFixedItemView sleepTimerOption3 = (SleepTimerFixedItemView) ViewFinder.findChildView(id, rootView);
                        if (sleepTimerOption3 != null) {
                            id = 2131362479;
                            SleepTimerFixedItemView sleepTimerOption4 = (SleepTimerFixedItemView) ViewFinder.findChildView(id, rootView);
                            if (sleepTimerOption4 != null) {
                                id = 2131362480;
                                SleepTimerFixedItemView sleepTimerOption5 = (SleepTimerFixedItemView) ViewFinder.findChildView(id, rootView);
                                if (sleepTimerOption5 != null) {
                                    // The cast requires a SleepTimerTimePick at this id. A view of
                                    // another class would raise ClassCastException here rather
                                    // than the NullPointerException below.
                                    id = 2131363127;
                                    SleepTimerTimePick timePicker = (SleepTimerTimePick) ViewFinder.findChildView(id, rootView);
                                    if (timePicker != null) {
                                        // This last lookup must also succeed before the binding is
                                        // built.
                                        id = 2131363272;
                                        TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
                                        if (titleView != null) {
                                            return new DialogSleeptimerSettingBinding((LinearLayout) rootView, cancelButton, confirmButton, sleepTimerOption1, sleepTimerOption2, sleepTimerOption3, sleepTimerOption4, sleepTimerOption5, timePicker);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null, and id then holds that lookup's
        // id. For example, it is 2131362478 if the first two options resolved and the third did
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSleeptimerSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent because it is passed to inflate, but attaching is a separate
     * manual step. When attachToParent is true, parent must be non-null; inflate(inflater) passes
     * null and false.
     */
    public static DialogSleeptimerSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558544, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
