/*
 * Binds a scan filter panel made of four checkable options and two grouping layouts with their
 * titles. bind looks up eight children in a fixed order by resource id and stops at the first
 * null, throwing with that view's resource name. The four options and two groups become fields,
 * while the two titles are only required to be present. The getters return the same option objects
 * as the public fields.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewScanFilterPanelBinding implements ViewBinding {
  public final View rootView;

  public final CheckedTextView optionOne;

  public final CheckedTextView optionTwo;

  public final CheckedTextView optionThree;

  public final CheckedTextView optionFour;

  public final LinearLayout groupOne;

  public final LinearLayout groupTwo;

  public ViewScanFilterPanelBinding(View rootView, CheckedTextView optionOne,
      CheckedTextView optionTwo, CheckedTextView optionThree, CheckedTextView optionFour,
      LinearLayout groupOne, LinearLayout groupTwo) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The options under the names the scan screen reads them by. */
  public CheckedTextView getFirstCheckBox() {
    // Each getter returns the field with the matching ordinal, first through fourth, with no
    // check.
    return optionOne;
  }

  public CheckedTextView getSecondCheckBox() {
    return optionTwo;
  }

  public CheckedTextView getThirdCheckBox() {
    return optionThree;
  }

  public CheckedTextView getFourthCheckBox() {
    return optionFour;
  }

  public static ViewScanFilterPanelBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written, so when several children are missing the error names the
      // earliest one; for example, with both option three and group two absent it names option
      // three.
      id = 2131362430;
      CheckedTextView optionOne = (CheckedTextView) ViewFinder.findChildView(id, rootView);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131362431;
      CheckedTextView optionTwo = (CheckedTextView) ViewFinder.findChildView(id, rootView);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131362432;
      CheckedTextView optionThree = (CheckedTextView) ViewFinder.findChildView(id, rootView);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131362433;
      CheckedTextView optionFour = (CheckedTextView) ViewFinder.findChildView(id, rootView);
      if (optionFour == null) {
        break missingId;
      }

      id = 2131362434;
      LinearLayout groupOne = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (groupOne == null) {
        break missingId;
      }

      id = 2131362435;
      // titleOne and titleTwo must exist for the bind to succeed but are not passed to the
      // constructor.
      TextView titleOne = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131362436;
      LinearLayout groupTwo = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (groupTwo == null) {
        break missingId;
      }

      id = 2131362437;
      TextView titleTwo = (TextView) ViewFinder.findChildView(id, rootView);
      if (titleTwo == null) {
        break missingId;
      }

      // Only the four options and two groups reach the constructor, in the same order as its
      // parameters.
      return new ViewScanFilterPanelBinding(rootView, optionOne, optionTwo, optionThree, optionFour,
          groupOne, groupTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
