/*
 * Binds the fragment_edit_artist layout to typed fields. bind looks up the required children under
 * the given root in a fixed order, then either builds a binding holding them or throws with the
 * first absent id. Both inflate overloads inflate the layout detached, add its root to the parent
 * only when asked, and then defer to bind.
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

public final class FragmentEditArtistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText firstEdit;

  /** The artist name field ([firstEdit]). */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments come in a different order from the fields: edit text, root, toolbar, then image.
   * bind passes them in exactly this order.
   */
  public FragmentEditArtistBinding(@NonNull EditText firstEdit, @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ShapeableImageView selectImage) {
    this.rootView = rootView;
    this.firstEdit = firstEdit;
    // Both names refer to the same EditText instance.
    this.nameEdit = firstEdit;
    this.coverImage = selectImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind sees the layout's own root. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_edit_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentEditArtistBinding.bind(root);
  }

  @NonNull
  public static FragmentEditArtistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw while id still holds that lookup's resource id. For
    // example, if artist_edit is found but select_button is not, the message names select_button.
    missingId: {
      id = R.id.artist_edit;
      EditText firstEdit = (EditText) ViewFinder.findChildViewById(R.id.artist_edit, rootView);
      if (firstEdit == null) {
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

      // Casting the root throws ClassCastException if bind is given a tree whose root is not a
      // LinearLayout.
      return new FragmentEditArtistBinding(firstEdit, (LinearLayout) rootView, toolbar,
          selectImage);
    }
    // Only reached after a break, so id is the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
