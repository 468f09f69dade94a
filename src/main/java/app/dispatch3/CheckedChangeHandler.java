/*
 * Passes the held checkbox and its new checked state to a static helper on the rating dialog on
 * every change.
 */
package app.dispatch3;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;

    /**
     * The dialog argument is not stored; only the checkbox is kept.
     */
    public CheckedChangeHandler(DailyRecommendRateDialog dailyRecommendRateDialog, CheckBox checkBox2) {
        checkBox = checkBox2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DailyRecommendRateDialog.access$applyBoxTypeface(checkBox, isChecked);
    }
}
