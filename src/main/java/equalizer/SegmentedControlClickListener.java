/*
 * Click handler for one tab of a SegmentedControlView. It selects that tab, notifies the
 * tab-selected listener, then refreshes the selection state and the animated indicator.
 */
package equalizer;

import android.view.View;

import kotlin.jvm.functions.Function1;
import dev.android.player.business.service.equalizer.SegmentedControlView;

public final class SegmentedControlClickListener implements View.OnClickListener {
    public final SegmentedControlView control;
    public final int index;

    public SegmentedControlClickListener(SegmentedControlView segmentedControlView, int i) {
        this.control = segmentedControlView;
        this.index = i;
    }

    public final void onClick(View view) {
        SegmentedControlView segmentedControlView = this.control;
        int i = segmentedControlView.selectedIndex;
        int i2 = this.index;
        // Clicks on the already selected tab, or on an index outside 0 to tabCount-1, are ignored.
        // For example, with 3 tabs and tab 1 selected, clicking 2 selects it but clicking 1 or 3
        // does nothing.
        if (i2 != i && i2 >= 0 && i2 < segmentedControlView.tabCount) {
            segmentedControlView.selectedIndex = i2;
            Function1 function1 = segmentedControlView.tabSelectedListener;
            if (function1 != null) {
                function1.invoke(Integer.valueOf(i2));
            }
            segmentedControlView.updateSelection();
            segmentedControlView.updateIndicator(true);
        }
    }
}
