/*
 * Binds the item_album_view layout, rooted at a RelativeLayout, and keeps five child views: a
 * duration text, a cover image, a title, an overflow icon and a description text. bind requires
 * five ids in a fixed order and throws a NullPointerException carrying the resource name of the
 * first one missing. The constructor's parameter names differ from the fields and ids they
 * receive, so the field assignments show which view each field holds.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemAlbumViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.cover.
   */
  @NonNull
  public final ShapeableImageView artwork;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the view bind finds under R.id.text_desc, passed in through the constructor parameter
   * albumYear.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView overflowIcon;

  /**
   * Parameters arrive as root, duration, cover, title, overflow, description, and bind passes them
   * in this order.
   */
  public ItemAlbumViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumDuration, @NonNull ShapeableImageView albumArt,
      @NonNull AppCompatTextView albumTitle, @NonNull ImageView overflow,
      @NonNull TextView albumYear) {
    this.rootView = rootView;
    this.artwork = albumArt;
    this.durationText = albumDuration;
    this.titleText = albumTitle;
    this.nameText = albumYear;
    this.overflowIcon = overflow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup, so a break leaves it naming the missing view. With albumDuration
   * and cover present but title absent, the message names R.id.title.
   */
  @NonNull
  public static ItemAlbumViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.albumDuration;
      TextView albumDuration = (TextView) ViewFinder.findChildViewById(R.id.albumDuration, rootView);
      if (albumDuration == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView albumImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.cover, rootView);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView albumTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.title, rootView);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewFinder.findChildViewById(R.id.overflow, rootView);
      if (overflow == null) {
        break missingId;
      }

      // This is the last required view; its lookup result becomes nameText.
      id = R.id.text_desc;
      TextView textDesc = (TextView) ViewFinder.findChildViewById(R.id.text_desc, rootView);
      if (textDesc == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed; any other root type
      // throws ClassCastException.
      return new ItemAlbumViewBinding((RelativeLayout) rootView, albumDuration, albumImage, albumTitle,
              overflow, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  @NonNull
  public static ItemAlbumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation. If attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ItemAlbumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
