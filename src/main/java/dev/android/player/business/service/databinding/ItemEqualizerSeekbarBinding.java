/*
 * Binds an equalizer band item holding a title text, a vertical seek bar and a value text. bind
 * looks each one up by id under the given root, in order, and throws if any is absent, naming the
 * first missing resource. The three views and the root are then held as final fields.
 */
package dev.android.player.business.service.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dev.android.player.widget.misc.VerticalSeekBar;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemEqualizerSeekbarBinding implements ViewBinding {
  /**
   * The root is kept as a plain View, so any view type is accepted as the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final TextView valueText;

  public ItemEqualizerSeekbarBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull VerticalSeekBar verticalSeekBar, @NonNull TextView valueInt) {
    this.rootView = rootView;
    this.titleText = title;
    this.seekBar = verticalSeekBar;
    this.valueText = valueInt;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here, the root is not cast, so bind works with any view that
   * contains these three children.
   */
  @NonNull
  public static ItemEqualizerSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the lookup that failed; for example, a title that is present with
    // no seek bar gives id 2131362948.
    missingId: {
      id = 2131362366;
      TextView title = (TextView) ViewFinder.findView(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131362948;
      VerticalSeekBar verticalSeekBar = (VerticalSeekBar) ViewFinder.findView(id, rootView);
      if (verticalSeekBar == null) {
        break missingId;
      }

      id = 2131363290;
      TextView valueInt = (TextView) ViewFinder.findView(id, rootView);
      if (valueInt == null) {
        break missingId;
      }

      // All three children are non-null at this point and are stored along with the root as given.
      return new ItemEqualizerSeekbarBinding(rootView, title, verticalSeekBar, valueInt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
