/*
 * Wraps the views of the fragment_edit_album layout in typed fields so callers need not look them
 * up by id. A caller either inflates the layout through inflate, which then calls bind, or calls
 * bind on a tree it already inflated. bind resolves each required child in a fixed order and
 * throws on the first one that is absent, so a binding that is returned has every field set.
 * getRoot hands back the LinearLayout root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentEditAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final ShapeableImageView selectImage;

  /** The album cover ([selectImage]). */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEditAlbumBinding(@NonNull LinearLayout rootView, @NonNull EditText firstEdit,
      @NonNull EditText secondEdit, @NonNull ShapeableImageView selectImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.selectImage = selectImage;
    // Both fields hold the one view found under select_image, so anything done through either
    // field shows through the other.
    this.coverImage = selectImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always runs on the layout's own root; passing parent
    // still lets it supply layout params. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentEditAlbumBinding.bind(root);
  }

  @NonNull
  public static FragmentEditAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out to the throw below, and the return inside is the only normal
    // exit. Reaching the throw therefore means id holds the first missing view. For example, with
    // album_edit present and artist_edit absent, id is R.id.artist_edit.
    missingId: {
      id = R.id.album_edit;
      EditText firstEdit = (EditText) ViewFinder.findChildViewById(R.id.album_edit, rootView);
      if (firstEdit == null) {
        break missingId;
      }

      id = R.id.artist_edit;
      EditText secondEdit = (EditText) ViewFinder.findChildViewById(R.id.artist_edit, rootView);
      if (secondEdit == null) {
        break missingId;
      }

      id = R.id.select_button;
      CornersButton selectButton = (CornersButton) ViewFinder.findChildViewById(R.id.select_button, rootView);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_image;
      ShapeableImageView selectImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.select_image, rootView);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree handed to bind has a root other than a
      // LinearLayout.
      return new FragmentEditAlbumBinding((LinearLayout) rootView, firstEdit, secondEdit,
          selectImage, toolbar);
    }
    // Resolves the id to its full package:type/entry name for the exception message, and only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
