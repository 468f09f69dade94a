/*
 * Binds a layout with a cover image, three further images and a title text to typed fields. bind
 * takes an inflated root, checks seven ids in order and throws with the resource name of the first
 * missing one. backImage and subTitleText must exist, but only the other five views are stored
 * along with the root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView;

import views.ViewFinder;

public final class LayoutForyouDorveLioBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MusicShapeableImageView coverImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /**
   * The three ImageView parameters map in order to firstImage, secondImage and thirdImage. Because
   * they share one type, a wrong order still compiles and swaps which image each field refers to.
   */
  public LayoutForyouDorveLioBinding(@NonNull View rootView,
      @NonNull MusicShapeableImageView coverImage, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForyouDorveLioBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if every view through thirdImage is found and
    // subTitleText is not, id is R.id.subTitleText when the block breaks.
    int id;
    missingId: {
      // backImage is checked first, and only to confirm it exists.
      id = R.id.backImage;
      ImageView backImage = ViewFinder.findChildViewById(R.id.backImage, rootView);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      MusicShapeableImageView coverImage = ViewFinder.findChildViewById(R.id.coverImage, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewFinder.findChildViewById(R.id.firstImage, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewFinder.findChildViewById(R.id.secondImage, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewFinder.findChildViewById(R.id.thirdImage, rootView);
      if (thirdImage == null) {
        break missingId;
      }

      // subTitleText must exist. titleText, checked next, is the only text view kept.
      id = R.id.subTitleText;
      TextView subTitleText = ViewFinder.findChildViewById(R.id.subTitleText, rootView);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewFinder.findChildViewById(R.id.titleText, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutForyouDorveLioBinding(rootView, coverImage, firstImage, secondImage,
          thirdImage, titleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the resource name of the missing view.
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
