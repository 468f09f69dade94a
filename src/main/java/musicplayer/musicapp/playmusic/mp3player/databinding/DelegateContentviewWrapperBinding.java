/*
 * Binds the delegate_contentview_wrapper layout, a LinearLayout root holding two FrameLayouts, to
 * typed fields. inflate produces the root and passes it to bind. bind looks up first_frame and
 * then second_frame. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class DelegateContentviewWrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  public DelegateContentviewWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateContentviewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateContentviewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_contentview_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateContentviewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // first_frame is checked before second_frame, so if both are missing the message names
      // first_frame.
      id = R.id.first_frame;
      FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (secondFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both frames are found. A different root type
      // throws ClassCastException here.
      return new DelegateContentviewWrapperBinding((LinearLayout) rootView, firstFrame,
          secondFrame);
    }
    // id still holds the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
