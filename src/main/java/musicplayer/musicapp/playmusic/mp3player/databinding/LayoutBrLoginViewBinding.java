/*
 * Binds a login layout that is already inflated to typed fields. There is no inflate method, so
 * callers pass a view they created themselves. bind checks eleven ids in a fixed order, stops at
 * the first missing one and throws with its resource name. When all are present, the constructor
 * stores ten of them and also looks up four more views directly from the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class LayoutBrLoginViewBinding implements ViewBinding {
  /**
   * Kept as a plain View. bind does not cast it, so any root type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * A ConstraintLayout Group, so its visibility setting applies to every view it references.
   */
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Set to the same object as buttonGroup in the constructor, not to a separate Group.
   */
  @NonNull
  public final Group signInGroup;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView avatarText;

  @NonNull
  public final AppCompatTextView storageView;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Arguments follow bind's lookup order, not the field order. Several parameters share the
   * AppCompatTextView or FrameLayout type, so reordering them still compiles and silently mixes
   * the views up.
   */
  public LayoutBrLoginViewBinding(@NonNull View rootView, @NonNull FrameLayout headerLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Group buttonGroup, @NonNull Group contentGroup,
      @NonNull AppCompatTextView actionText, @NonNull ImageView iconImage,
      @NonNull FrameLayout footerLayout, @NonNull FrameLayout overlayLayout,
      @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.buttonGroup = buttonGroup;
    this.contentGroup = contentGroup;
    this.hintText = hintText;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    // Points at the same Group as buttonGroup, so changing the visibility through either name
    // affects the same views.
    this.signInGroup = buttonGroup;
    // Unlike the other fields, these four are fetched here with findViewById instead of being
    // checked in bind. bind therefore succeeds whether or not the layout has them, and
    // findViewById returns null for an id it cannot find.
    this.emailText = rootView.findViewById(R.id.emailText);
    this.avatarText = rootView.findViewById(R.id.avatarText);
    this.storageView = rootView.findViewById(R.id.storageView);
    this.warningIcon = rootView.findViewById(R.id.warningIcon);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrLoginViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if headerLayout exists but loginTitleText does not, the exception names loginTitleText.
    int id;
    missingId: {
      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewFinder.findChildViewById(R.id.headerLayout, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      // The layout id is loginTitleText, while the field is titleText.
      id = R.id.loginTitleText;
      AppCompatTextView titleText = ViewFinder.findChildViewById(R.id.loginTitleText, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewFinder.findChildViewById(R.id.subtitleText, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      Group buttonGroup = ViewFinder.findChildViewById(R.id.buttonGroup, rootView);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewFinder.findChildViewById(R.id.contentGroup, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewFinder.findChildViewById(R.id.actionText, rootView);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewFinder.findChildViewById(R.id.iconImage, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewFinder.findChildViewById(R.id.footerLayout, rootView);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewFinder.findChildViewById(R.id.overlayLayout, rootView);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewFinder.findChildViewById(R.id.hintText, rootView);
      if (hintText == null) {
        break missingId;
      }

      // pad_top must be present for binding to succeed, but it is not passed to the constructor.
      id = R.id.pad_top;
      AppCompatTextView padTop = ViewFinder.findChildViewById(R.id.pad_top, rootView);
      if (padTop == null) {
        break missingId;
      }

      return new LayoutBrLoginViewBinding(rootView, headerLayout, titleText, subtitleText,
          buttonGroup, contentGroup, actionText, iconImage, footerLayout, overlayLayout, hintText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
