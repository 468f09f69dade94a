/*
 * Binds the item_add_playlist_view layout, rooted at a RelativeLayout, and keeps four child views:
 * the cover image, a container frame, the title text and the description text. Three fields are
 * second names for other fields; the constructor sets each to the same object, so either name can
 * be used. bind requires five ids and throws a NullPointerException naming the first one missing.
 * The icon view is checked but not kept.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemAddPlaylistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  public final RelativeLayout rootLayout;

  @NonNull
  public final ShapeableImageView background;
  /**
   * The same object as background, which is the view found under R.id.cover, not the one under
   * R.id.icon.
   */
  public final ShapeableImageView imageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;
  /**
   * The same object as nameText, the view found under R.id.title.
   */
  public final TextView titleText;

  @NonNull
  public final TextView trackCountText;
  /**
   * The same object as trackCountText, the view found under R.id.text_desc.
   */
  public final TextView subtitleText;

  /**
   * Each alias field is set from its primary field after that field is assigned, so both names in
   * a pair refer to one view.
   */
  public ItemAddPlaylistViewBinding(@NonNull FrameLayout container,
      @NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull TextView trackCountText, @NonNull ShapeableImageView background) {
    this.rootView = rootView;
    this.rootLayout = this.rootView;
    this.background = background;
    this.imageView = this.background;
    this.container = container;
    this.nameText = nameText;
    this.titleText = this.nameText;
    this.trackCountText = trackCountText;
    this.subtitleText = this.trackCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is cover, container, title, icon, text_desc. If cover is present but container is
   * missing, id still holds R.id.container and the exception names it.
   */
  @NonNull
  public static ItemAddPlaylistViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ShapeableImageView background = (ShapeableImageView) ViewFinder.findChildViewById(R.id.cover, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView name = (TextView) ViewFinder.findChildViewById(R.id.title, rootView);
      if (name == null) {
        break missingId;
      }

      // Must exist in the layout; the ShapeableImageView found here is dropped after the null
      // check.
      id = R.id.icon;
      ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = (TextView) ViewFinder.findChildViewById(R.id.text_desc, rootView);
      if (textDesc == null) {
        break missingId;
      }

      // The container comes first in the argument list, then the root. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemAddPlaylistViewBinding(container, (RelativeLayout) rootView, name, textDesc,
              background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static ItemAddPlaylistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides only layout parameters during inflation. When attachToParent is true it
   * must be non-null for the manual addView.
   */
  @NonNull
  public static ItemAddPlaylistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_playlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
