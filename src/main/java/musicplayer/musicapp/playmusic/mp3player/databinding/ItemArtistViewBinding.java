/*
 * Binds the item_artist_view layout, rooted at a RelativeLayout, and keeps four child views: a
 * cover image, a title text, an overflow icon and a description text. bind looks up the four ids
 * in a fixed order and throws a NullPointerException naming the first one missing. inflate builds
 * the root and passes it to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemArtistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView overflowIcon;

  /**
   * Holds the view found under R.id.title, received through the constructor parameter songAlbum.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Holds the view found under R.id.text_desc.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Parameter order is root, cover, title, overflow, description. Fields are assigned by name, so
   * bind must pass the views in this order.
   */
  public ItemArtistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView songAlbum,
      @NonNull ImageView overflow, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.overflowIcon = overflow;
    this.nameText = songAlbum;
    this.subtitleText = subTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its lookup. For example, with cover and title present but overflow
   * missing, id holds R.id.overflow when the block is left.
   */
  @NonNull
  public static ItemArtistViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ShapeableImageView artistImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.cover, rootView);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView artistName = (TextView) ViewFinder.findChildViewById(R.id.title, rootView);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView artistOverflow = (ImageView) ViewFinder.findChildViewById(R.id.overflow, rootView);
      if (artistOverflow == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView artistSubTitle = (TextView) ViewFinder.findChildViewById(R.id.text_desc, rootView);
      if (artistSubTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemArtistViewBinding((RelativeLayout) rootView, artistImage, artistName, artistOverflow,
              artistSubTitle);
    }
    // getResourceName maps the failing id to its resource name, which is appended to the decoded
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static ItemArtistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only. When attachToParent is true, the parent must be
   * non-null for addView.
   */
  @NonNull
  public static ItemArtistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
