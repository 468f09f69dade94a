/*
 * Binds the fragment_edit_song layout, whose form has edit fields for title, album, artist, track
 * number and year plus an image and a toolbar. bind looks up each child under the root in a fixed
 * order and, only once all of them are present, stores them in final fields. inflate creates the
 * view tree without attaching it, adds it to the parent if requested, and then calls bind. A
 * missing child makes bind throw a NullPointerException whose message ends with that child's
 * resource name.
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

public final class FragmentEditSongBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText albumEdit;

  @NonNull
  public final EditText artistEdit;

  @NonNull
  public final ShapeableImageView selectImage;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final EditText trackNumberEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText yearEdit;

  /**
   * rootView comes first, then the remaining views in the order bind found them. Five of the
   * parameters are EditText, so getting the order wrong here would still compile but put a view in
   * the wrong field.
   */
  public FragmentEditSongBinding(@NonNull LinearLayout rootView, @NonNull EditText albumEdit,
      @NonNull EditText artistEdit, @NonNull ShapeableImageView selectImage,
      @NonNull EditText titleEdit, @NonNull EditText trackNumberEdit, @NonNull Toolbar toolbar,
      @NonNull EditText yearEdit) {
    this.rootView = rootView;
    this.albumEdit = albumEdit;
    this.artistEdit = artistEdit;
    this.selectImage = selectImage;
    this.titleEdit = titleEdit;
    this.trackNumberEdit = trackNumberEdit;
    this.toolbar = toolbar;
    this.yearEdit = yearEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached so bind works on the layout root itself. A true
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentEditSongBinding.bind(root);
  }

  @NonNull
  public static FragmentEditSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // failed. For example, with title_edit and year_edit both missing, the exception names
    // title_edit, because it is checked fifth and year_edit last.
    missingId: {
      id = R.id.album_edit;
      EditText albumEdit = (EditText) ViewFinder.findChildViewById(R.id.album_edit, rootView);
      if (albumEdit == null) {
        break missingId;
      }

      id = R.id.artist_edit;
      EditText artistEdit = (EditText) ViewFinder.findChildViewById(R.id.artist_edit, rootView);
      if (artistEdit == null) {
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

      id = R.id.title_edit;
      EditText titleEdit = (EditText) ViewFinder.findChildViewById(R.id.title_edit, rootView);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.track_number_edit;
      // Bound from R.id.track_number_edit.
      EditText trackNumberEdit = (EditText) ViewFinder.findChildViewById(R.id.track_number_edit, rootView);
      if (trackNumberEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.year_edit;
      EditText yearEdit = (EditText) ViewFinder.findChildViewById(R.id.year_edit, rootView);
      if (yearEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentEditSongBinding((LinearLayout) rootView, albumEdit, artistEdit,
          selectImage, titleEdit, trackNumberEdit, toolbar, yearEdit);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
