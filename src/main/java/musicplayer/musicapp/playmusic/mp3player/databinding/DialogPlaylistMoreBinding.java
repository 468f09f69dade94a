/*
 * Wraps the view tree inflated from R.layout.dialog_playlist_more and holds typed references to
 * its seven MoreActionItem rows, cover image, title and subtitle texts, two dividers and two
 * containers. A caller either inflates the layout through one of the inflate overloads or passes
 * an existing tree to bind. Both paths end in bind, which looks up every required child by id and
 * throws if any one is absent, so a binding it returns has every field set. The constructor only
 * stores references and does no lookup of its own.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

/**
 * All fields are public final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class DialogPlaylistMoreBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the given root to LinearLayout, so the layout's top-level
   * view must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the seven MoreActionItem fields is filled from its own id in bind, in the numbered
   * order they are declared.
   */
  @NonNull
  public final MoreActionItem moreItem1;

  @NonNull
  public final MoreActionItem moreItem2;

  @NonNull
  public final MoreActionItem moreItem3;

  @NonNull
  public final MoreActionItem moreItem4;

  @NonNull
  public final MoreActionItem moreItem5;

  @NonNull
  public final MoreActionItem moreItem6;

  @NonNull
  public final MoreActionItem moreItem7;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the given references as they are and checks nothing, so a caller that skips bind must
   * supply views from one consistent tree.
   */
  public DialogPlaylistMoreBinding(@NonNull LinearLayout rootView, @NonNull MoreActionItem moreItem1,
      @NonNull MoreActionItem moreItem2, @NonNull MoreActionItem moreItem3,
      @NonNull MoreActionItem moreItem4, @NonNull MoreActionItem moreItem5,
      @NonNull MoreActionItem moreItem6, @NonNull MoreActionItem moreItem7,
      @NonNull LinearLayout contentLayout, @NonNull ShapeableImageView coverImage,
      @NonNull FrameLayout containerFrame, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.moreItem1 = moreItem1;
    this.moreItem2 = moreItem2;
    this.moreItem3 = moreItem3;
    this.moreItem4 = moreItem4;
    this.moreItem5 = moreItem5;
    this.moreItem6 = moreItem6;
    this.moreItem7 = moreItem7;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.containerFrame = containerFrame;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogPlaylistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used to add the new
   * root.
   */
  @NonNull
  public static DialogPlaylistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while the root stays detached; it is added in the next step only when asked.
    View root = inflater.inflate(R.layout.dialog_playlist_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and returns a binding only when
   * every lookup succeeds; the first missing child stops the search.
   */
  @NonNull
  public static DialogPlaylistMoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Any break from this labeled block jumps past the return to the error path below and skips
    // the remaining lookups.
    missingId: {
      // Each step sets id before its lookup; if the first two items are found but the third lookup
      // returns null, id still holds the third id when the break happens.
      id = 2131361887;
      // A null result counts as missing; a view that is present but of another type fails the cast
      // with ClassCastException instead of reaching the error path.
      MoreActionItem moreItem1 = (MoreActionItem) ViewFinder.findChildView(2131361887, rootView);
      if (moreItem1 == null) {
        break missingId;
      }

      id = 2131361888;
      MoreActionItem moreItem2 = (MoreActionItem) ViewFinder.findChildView(2131361888, rootView);
      if (moreItem2 == null) {
        break missingId;
      }

      id = 2131361889;
      MoreActionItem moreItem3 = (MoreActionItem) ViewFinder.findChildView(2131361889, rootView);
      if (moreItem3 == null) {
        break missingId;
      }

      id = 2131361890;
      MoreActionItem moreItem4 = (MoreActionItem) ViewFinder.findChildView(2131361890, rootView);
      if (moreItem4 == null) {
        break missingId;
      }

      id = 2131361895;
      MoreActionItem moreItem5 = (MoreActionItem) ViewFinder.findChildView(2131361895, rootView);
      if (moreItem5 == null) {
        break missingId;
      }

      id = 2131361896;
      MoreActionItem moreItem6 = (MoreActionItem) ViewFinder.findChildView(2131361896, rootView);
      if (moreItem6 == null) {
        break missingId;
      }

      id = 2131361897;
      MoreActionItem moreItem7 = (MoreActionItem) ViewFinder.findChildView(2131361897, rootView);
      if (moreItem7 == null) {
        break missingId;
      }

      id = 2131362154;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(2131362154, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362171;
      ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(2131362171, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362176;
      FrameLayout containerFrame = (FrameLayout) ViewFinder.findChildView(2131362176, rootView);
      if (containerFrame == null) {
        break missingId;
      }

      id = 2131362207;
      TextView titleText = (TextView) ViewFinder.findChildView(2131362207, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362228;
      View topDivider = ViewFinder.findChildView(2131362228, rootView);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131362238;
      View bottomDivider = ViewFinder.findChildView(2131362238, rootView);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362418;
      ShapeableImageView iconImage = (ShapeableImageView) ViewFinder.findChildView(2131362418, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363132;
      TextView subtitleText = (TextView) ViewFinder.findChildView(2131363132, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new DialogPlaylistMoreBinding((LinearLayout) rootView, moreItem1, moreItem2, moreItem3,
          moreItem4, moreItem5, moreItem6, moreItem7, contentLayout, coverImage, containerFrame,
          titleText, topDivider, bottomDivider, subtitleText);
    }
    // Resources.getResourceName turns the failing id into its resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the crash report names the view id
    // that the layout lacks.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
