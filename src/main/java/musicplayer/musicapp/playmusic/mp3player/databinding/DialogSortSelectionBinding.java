/*
 * Binds a sort-selection dialog whose FrameLayout root holds confirm and cancel buttons, a
 * divider, two option LinearLayouts and two SortSelectionItemView entries. inflate creates the
 * views from a layout resource, and bind resolves eight children in a fixed order. bind returns
 * the binding only when all are present, and otherwise throws a NullPointerException built from
 * the first missing id's resource name.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.business.sort.SortSelectionItemView;

import views.ViewFinder;

public final class DialogSortSelectionBinding implements ViewBinding {
    public final CornersButton cancelButton;
    public final CornersButton confirmButton;
    /**
     * dividerView is held as a plain View, so bind needs no cast for it and accepts any view class
     * at that id.
     */
    public final View dividerView;
    public final LinearLayout optionLayout1;
    public final LinearLayout optionLayout2;
    public final SortSelectionItemView sortItem1;
    public final SortSelectionItemView sortItem2;
    public final FrameLayout rootFrame;

    public DialogSortSelectionBinding(FrameLayout rootFrame, CornersButton confirmButton, CornersButton cancelButton, View dividerView, LinearLayout optionLayout1, LinearLayout optionLayout2, SortSelectionItemView sortItem1, SortSelectionItemView sortItem2) {
        this.rootFrame = rootFrame;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.dividerView = dividerView;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.sortItem1 = sortItem1;
        this.sortItem2 = sortItem2;
    }

    @Override
    public final View getRoot() {
        return this.rootFrame;
    }

    /**
     * Ids 2131363004 to 2131363007 are read consecutively: two option layouts, then two sort
     * items. The view at 2131363272 must also be present.
     */
    public static DialogSortSelectionBinding bind(View rootView) {
        int id = 2131362049;
        CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(id, rootView);
        if (confirmButton != null) {
            id = 2131362070;
            CornersButton cancelButton = (CornersButton) ViewFinder.findChildView(id, rootView);
            if (cancelButton != null) {
                id = 2131362228;
                // There is no cast here, so only a null result can stop bind at this step.
                View dividerView = ViewFinder.findChildView(id, rootView);
                if (dividerView != null) {
                    id = 2131363004;
                    LinearLayout optionLayout1 = (LinearLayout) ViewFinder.findChildView(id, rootView);
                    if (optionLayout1 != null) {
                        id = 2131363005;
                        LinearLayout optionLayout2 = (LinearLayout) ViewFinder.findChildView(id, rootView);
                        if (optionLayout2 != null) {
                            id = 2131363006;
                            SortSelectionItemView sortItem1 = (SortSelectionItemView) ViewFinder.findChildView(id, rootView);
                            if (sortItem1 != null) {
                                id = 2131363007;
                                SortSelectionItemView sortItem2 = (SortSelectionItemView) ViewFinder.findChildView(id, rootView);
                                if (sortItem2 != null) {
                                    id = 2131363272;
                                    TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
                                    if (titleView != null) {
                                        // The root is cast to FrameLayout last, and getRoot
                                        // returns this FrameLayout rather than a LinearLayout.
                                        return new DialogSortSelectionBinding((FrameLayout) rootView, confirmButton, cancelButton, dividerView, optionLayout1, optionLayout2, sortItem1, sortItem2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first sort item is found but the second is not, id is 2131363007
        // here and that resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSortSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lends layout params to the inflated root. The manual addView requires a non-null
     * parent whenever attachToParent is true.
     */
    public static DialogSortSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558548, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
