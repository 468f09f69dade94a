/*
 * Maps a running-operation card layout onto typed fields: a divider, an icon, a circular progress
 * view, a status image, title and description texts, and an action container. Only bind is
 * provided, so the caller supplies an inflated root. bind checks eight ids in order and throws on
 * the first missing one. Seven of the found views reach the constructor; the label text does not.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRCircularProgressView;

import views.ViewFinder;

public final class LayoutBrRunningCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  /**
   * Filled from the descriptionText view, not from a view named subtitle.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Filled from the view with id divider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from percentageProgressView.
   */
  @NonNull
  public final BRCircularProgressView progressView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter names follow the layout ids while the fields use other names: divider goes to
   * dividerView, percentageProgressView to progressView, and descriptionText to subtitleText. The
   * two AppCompatTextView parameters are next to each other, so swapping them compiles and
   * silently exchanges title and description.
   */
  public LayoutBrRunningCardBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull BRCircularProgressView percentageProgressView,
      @NonNull ImageView statusImage, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat actionLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.subtitleText = descriptionText;
    this.dividerView = divider;
    this.iconImage = iconImage;
    this.progressView = percentageProgressView;
    this.statusImage = statusImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrRunningCardBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves the first missing id in it. For example,
    // if divider is found but cardLabelText is not, the message names cardLabelText.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      // cardLabelText must exist for binding to succeed, but it is not passed on.
      id = R.id.cardLabelText;
      AppCompatTextView labelText = ViewFinder.findChildViewById(R.id.cardLabelText, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.cardIconImage;
      ImageView iconImage = ViewFinder.findChildViewById(R.id.cardIconImage, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.percentageProgressView;
      BRCircularProgressView percentageProgressView = ViewFinder.findChildViewById(R.id.percentageProgressView, rootView);
      if (percentageProgressView == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewFinder.findChildViewById(R.id.statusImage, rootView);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewFinder.findChildViewById(R.id.descriptionText, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      // The title comes from cardTitleText, which is checked after descriptionText.
      id = R.id.cardTitleText;
      AppCompatTextView titleText = ViewFinder.findChildViewById(R.id.cardTitleText, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayoutCompat actionLayout = ViewFinder.findChildViewById(R.id.actionLayout, rootView);
      if (actionLayout == null) {
        break missingId;
      }

      return new LayoutBrRunningCardBinding(rootView, divider, iconImage, percentageProgressView,
          statusImage, descriptionText, titleText, actionLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is followed by the resource name of whichever id was missing first.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
