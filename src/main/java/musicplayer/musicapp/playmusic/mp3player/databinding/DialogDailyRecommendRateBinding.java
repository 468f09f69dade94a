/*
 * Binds the children of an inflated layout rooted at a ConstraintLayout: one button, seven check
 * boxes, a flexbox layout and one text view. inflate creates the layout and passes it to bind.
 * bind checks that all thirteen children exist by id, in ascending order, but gives only ten of
 * them to the constructor. The constructor's parameter names differ from the field names, so the
 * source of each field has to be read from the assignments, not from the names.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import dev.android.player.widget.text.AutoFitCornersButton;

import views.ViewFinder;

public final class DialogDailyRecommendRateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the btnSubmit argument.
   */
  public final AutoFitCornersButton button;

  /**
   * rateBox1 to rateBox7 hold checkbox1 to checkbox7 in the same order; the number in each field
   * name matches the number in its parameter name.
   */
  public final CheckBox rateBox1;

  public final CheckBox rateBox2;

  public final CheckBox rateBox3;

  public final CheckBox rateBox4;

  public final CheckBox rateBox5;

  public final CheckBox rateBox6;

  public final CheckBox rateBox7;

  public final FlexboxLayout flexLayout;

  /**
   * Holds the tv3 argument, which bind takes from the third of its four text view lookups.
   */
  public final TextView titleView;

  /**
   * Has no parameter for the three text views that bind checks and then drops, so they have no
   * field.
   */
  public DialogDailyRecommendRateBinding(ConstraintLayout rootView,
      AutoFitCornersButton btnSubmit, CheckBox checkbox1,
      CheckBox checkbox2, CheckBox checkbox3, CheckBox checkbox4,
      CheckBox checkbox5, CheckBox checkbox6, CheckBox checkbox7,
      FlexboxLayout flexLayout, TextView tv3) {
    this.rootView = rootView;
    this.button = btnSubmit;
    this.rateBox1 = checkbox1;
    this.rateBox2 = checkbox2;
    this.rateBox3 = checkbox3;
    this.rateBox4 = checkbox4;
    this.rateBox5 = checkbox5;
    this.rateBox6 = checkbox6;
    this.rateBox7 = checkbox7;
    this.flexLayout = flexLayout;
    this.titleView = tv3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDailyRecommendRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDailyRecommendRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast comes after every lookup has passed.
   */
  public static DialogDailyRecommendRateBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = 2131362046;
      AutoFitCornersButton btnSubmit = (AutoFitCornersButton) ViewFinder.find(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      // The seven check boxes are looked up one after another; if, say, the fourth and sixth are
      // absent, id is left at the fourth's id and its name is reported.
      id = 2131362099;
      CheckBox checkbox1 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox1 == null) {
        break missingId;
      }

      id = 2131362102;
      CheckBox checkbox2 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox2 == null) {
        break missingId;
      }

      id = 2131362104;
      CheckBox checkbox3 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox3 == null) {
        break missingId;
      }

      id = 2131362105;
      CheckBox checkbox4 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox4 == null) {
        break missingId;
      }

      id = 2131362106;
      CheckBox checkbox5 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox5 == null) {
        break missingId;
      }

      id = 2131362107;
      CheckBox checkbox6 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox6 == null) {
        break missingId;
      }

      id = 2131362108;
      CheckBox checkbox7 = (CheckBox) ViewFinder.find(id, rootView);
      if (checkbox7 == null) {
        break missingId;
      }

      id = 2131362388;
      FlexboxLayout flexLayout = (FlexboxLayout) ViewFinder.find(id, rootView);
      if (flexLayout == null) {
        break missingId;
      }

      // These text views are only required to exist; they are not kept.
      id = 2131363132;
      if ((TextView) ViewFinder.find(id, rootView) == null) {
        break missingId;
      }

      id = 2131363181;
      if ((TextView) ViewFinder.find(id, rootView) == null) {
        break missingId;
      }

      // tv3 is the one text view kept; the constructor stores it in titleView.
      id = 2131363209;
      TextView tv3 = (TextView) ViewFinder.find(id, rootView);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131363220;
      if ((TextView) ViewFinder.find(id, rootView) == null) {
        break missingId;
      }

      // Only ten of the thirteen children found go to the constructor.
      return new DialogDailyRecommendRateBinding((ConstraintLayout) rootView, btnSubmit, checkbox1,
          checkbox2, checkbox3, checkbox4, checkbox5, checkbox6, checkbox7, flexLayout, tv3);
    }
    // The resource name of the id left by the block ends the NullPointerException message; an id
    // with no name makes getResourceName throw Resources.NotFoundException.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
