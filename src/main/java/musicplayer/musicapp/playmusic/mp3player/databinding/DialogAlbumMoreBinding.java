/*
 * Binds the dialog_album_more layout: an album image, a title, two texts, an actions container and
 * a content layout, with a LinearLayout root. inflate produces the root and passes it to bind.
 * bind makes thirteen lookups in order. The first seven are action items that must exist but get
 * no field; the next six fill fields. The first null makes bind throw a NullPointerException
 * ending with that id's resource name. The binding exists only when all thirteen views are found.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogAlbumMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public DialogAlbumMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull ShapeableImageView imageView, @NonNull LinearLayoutCompat actionsLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.actionsLayout = actionsLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The action items are required, but not kept in the binding.
      id = R.id.actionPlayAll;
      // The seven action lookups run first. A missing action stops bind before any kept view is
      // searched, and the message names that action.
      MoreActionItem action1 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.actionPlayNext;
      MoreActionItem action2 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.actionAddQueue;
      MoreActionItem action3 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.actionAddToFavorites;
      MoreActionItem action4 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action4 == null) {
        break missingId;
      }

      id = R.id.actionAddToPlaylist;
      MoreActionItem action5 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action5 == null) {
        break missingId;
      }

      id = R.id.actionEditTags;
      MoreActionItem action6 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action6 == null) {
        break missingId;
      }

      id = R.id.actionSaveToCloud;
      MoreActionItem action7 = (MoreActionItem) ViewFinder.findChildViewById(id, rootView);
      if (action7 == null) {
        break missingId;
      }

      // The contentLayout field is bound to frame_layout. The cast expects a LinearLayout, so the
      // view this layout gives that id must be one.
      id = R.id.frame_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      // albumTitle fills titleText, and albumImage fills imageView, which must be a
      // ShapeableImageView.
      id = R.id.albumTitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.albumImage;
      ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // albumsActionsLayout is cast to LinearLayoutCompat, so the view with that id must be one.
      id = R.id.albumsActionsLayout;
      LinearLayoutCompat actionsLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (actionsLayout == null) {
        break missingId;
      }

      // albumsTitlePrimary fills primaryText, and albums_Title_Secondary fills secondaryText. Use
      // the ids exactly as spelled.
      id = R.id.albumsTitlePrimary;
      TextView primaryText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.albums_Title_Secondary;
      TextView secondaryText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast needs a LinearLayout.
      return new DialogAlbumMoreBinding((LinearLayout) rootView, contentLayout, titleText,
          imageView, actionsLayout, primaryText, secondaryText);
    }
    // id is the first of the thirteen ids whose lookup returned null. Only that one is reported,
    // even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
