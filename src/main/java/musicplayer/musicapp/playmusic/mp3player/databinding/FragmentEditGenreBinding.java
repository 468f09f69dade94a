/*
 * Gives typed access to the views of the fragment_edit_genre layout: a title edit field, an image,
 * a toolbar and the LinearLayout root. inflate builds the view tree detached, attaches it to the
 * parent on request, and passes it to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field.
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

public final class FragmentEditGenreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order: bind passes the title edit first and the
   * image last.
   */
  public FragmentEditGenreBinding(@NonNull EditText titleEdit, @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ShapeableImageView selectImage) {
    this.rootView = rootView;
    this.cover = selectImage;
    this.titleEdit = titleEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_edit_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentEditGenreBinding.bind(root);
  }

  @NonNull
  public static FragmentEditGenreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order select_button, select_image, title_edit, toolbar. If a layout
    // lacked both select_button and title_edit, the exception would name select_button, since it
    // is checked first.
    missingId: {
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

      id = R.id.title_edit;
      EditText titleEdit = (EditText) ViewFinder.findChildViewById(R.id.title_edit, rootView);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new FragmentEditGenreBinding(titleEdit, (LinearLayout) rootView, toolbar,
          selectImage);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
