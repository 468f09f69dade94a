/*
 * Holds typed references to the views of the top-track item layout, so callers do not repeat id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * five children in a fixed order and needs all of them, but stores four. The first missing child
 * stops binding with an exception that names that id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemTopTrackViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so the layout root must be
   * one or binding fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView artworkImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: container comes first and artworkImage last. The two
   * TextView parameters sit side by side, so passing them in the wrong order still compiles and
   * swaps title and subtitle.
   */
  public ItemTopTrackViewBinding(@NonNull FrameLayout container, @NonNull RelativeLayout rootView,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ShapeableImageView artworkImage) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopTrackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTrackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters from it while
    // the view is added here instead. Passing attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_top_track_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTrackViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the first missing view. For example,
    // if subtitle_text is found but artwork_image is not, the message uses artwork_image's
    // resource name.
    int id;
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewFinder.findChildViewById(R.id.subtitle_text, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.artwork_image;
      ShapeableImageView artworkImage = ViewFinder.findChildViewById(R.id.artwork_image, rootView);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewFinder.findChildViewById(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      // play_icon must exist for binding to succeed, but no field keeps it.
      id = R.id.play_icon;
      ImageView playIcon = ViewFinder.findChildViewById(R.id.play_icon, rootView);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTopTrackViewBinding(container, (RelativeLayout) rootView, subtitleText,
          titleText, artworkImage);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
