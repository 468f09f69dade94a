/*
 * Gives callers typed access to the dialog_artist_more layout's container, cover image and two
 * text views without repeated lookups. The short inflate passes a null parent to the
 * three-argument inflate, which inflates the layout and hands the root to bind; bind can also be
 * called on a root inflated elsewhere. Inside a labelled block, bind looks ids up in a fixed
 * order, and the first lookup that returns null breaks out with id still holding that id. Code
 * after the block puts that id's resource name into a NullPointerException, so a layout without a
 * checked id fails in bind rather than later.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogArtistMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives the LinearLayout found under R.id.actionsContainer.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Set from the view with id R.id.title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Set from the view with id R.id.tvMessage.
   */
  @NonNull
  public final TextView trackCountText;

  public DialogArtistMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ShapeableImageView coverImage,
      @NonNull TextView titleText, @NonNull TextView trackCountText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.trackCountText = trackCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArtistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArtistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; the attach is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_artist_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArtistMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so a break leaves id naming the missing view; if
    // R.id.play and R.id.play_next resolve but R.id.add_to_playlist does not, id is
    // R.id.add_to_playlist and no later lookup runs.
    missingId: {
      id = R.id.play;
      MoreActionItem actionAdd = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.play_next;
      MoreActionItem actionDelete = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.add_to_playlist;
      MoreActionItem actionRename = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actionRename == null) {
        break missingId;
      }

      id = R.id.shuffle;
      MoreActionItem actionShare = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.edit_tags;
      MoreActionItem actionView = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.set_image;
      MoreActionItem actions = (MoreActionItem) ViewFinder.find(id, rootView);
      if (actions == null) {
        break missingId;
      }

      id = R.id.actionsContainer;
      LinearLayout actionsContainer = (LinearLayout) ViewFinder.find(id, rootView);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.find(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.find(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewFinder.find(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new DialogArtistMoreBinding((LinearLayout) rootView, actionsContainer, coverImage,
          title, tvMessage);
    }
    // Only a break from the block reaches here; the decoded prefix is joined with the full
    // resource name of the missing id to form the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
