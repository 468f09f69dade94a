/*
 * Gives typed access to the ten views of the dialog_br_playlist_detail layout, rooted in a
 * LinearLayoutCompat. Those are several text views, a divider, a cover image and a RecyclerView.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks each id up in
 * declaration order and returns a binding only when all nine child views are present. The first
 * missing id ends bind with a NullPointerException naming that id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DialogBrPlaylistDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Each child field below has the same name as the id it is found under in bind.
   */
  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final AppCompatTextView charInfo;

  @NonNull
  public final AppCompatTextView countInfo;

  /**
   * Kept as a plain View, so bind applies no cast and any view class carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView timeInfo;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView yearInfo;

  /**
   * Seven of these parameters are AppCompatTextView, so the compiler cannot catch two of them
   * passed in the wrong order; the call in bind follows the declaration order.
   */
  public DialogBrPlaylistDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView artistText, @NonNull AppCompatTextView charInfo,
      @NonNull AppCompatTextView countInfo, @NonNull View divider,
      @NonNull ShapeableImageView ivCover, @NonNull RecyclerView recyclerview,
      @NonNull AppCompatTextView timeInfo, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView yearInfo) {
    this.rootView = rootView;
    this.artistText = artistText;
    this.charInfo = charInfo;
    this.countInfo = countInfo;
    this.divider = divider;
    this.ivCover = ivCover;
    this.recyclerview = recyclerview;
    this.timeInfo = timeInfo;
    this.titleText = titleText;
    this.yearInfo = yearInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the root; a true attachToParent then calls addView on
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_br_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom: if R.id.artistText resolves but R.id.charInfo does not, the
      // break leaves id at R.id.charInfo and the remaining seven ids are never looked up.
      id = R.id.artistText;
      AppCompatTextView artistText = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.charInfo;
      AppCompatTextView charInfo = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (charInfo == null) {
        break missingId;
      }

      id = R.id.countInfo;
      AppCompatTextView countInfo = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (countInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.find(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // A view of another class under this id fails with ClassCastException rather than taking the
      // null branch.
      ShapeableImageView ivCover = (ShapeableImageView) ViewFinder.find(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewFinder.find(id, rootView);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.timeInfo;
      AppCompatTextView timeInfo = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (timeInfo == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yearInfo;
      AppCompatTextView yearInfo = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (yearInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException here.
      return new DialogBrPlaylistDetailBinding((LinearLayoutCompat) rootView, artistText, charInfo,
          countInfo, divider, ivCover, recyclerview, timeInfo, titleText, yearInfo);
    }
    // Reached only by a break, so id is always the first id that did not resolve.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
