/*
 * Binds the activity_scan_music layout's nine required views, the scan button, filter panel, three
 * texts, animation, spacer, toolbar and a header, and keeps eight of them in fields. inflate
 * produces the root and passes it to bind. bind checks the ids one at a time and stops at the
 * first null, then reports that id's resource name in a NullPointerException. The root is exposed
 * twice: as a View through getRoot and as a ConstraintLayout through getRootLayout. Some fields do
 * not share their view's id name, so match fields to ids through bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFilterPanelView;

import views.ViewFinder;

public final class ActivityScanMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CornersButton button;

  @NonNull
  public final ScanFilterPanelView filterPanel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  public ActivityScanMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersButton button, @NonNull ScanFilterPanelView filterPanel,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull LottieAnimationView animationView, @NonNull TextView thirdText,
      @NonNull Space space, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.filterPanel = filterPanel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.animationView = animationView;
    this.thirdText = thirdText;
    this.space = space;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The root layout, as the screen reads it. */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityScanMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the next lines, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_scan_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanMusicBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this block jumps to the code after it, with id still set to the lookup that
    // failed.
    missingId: {
      // The field named button is bound to the view with id btn_scan.
      id = R.id.btn_scan;
      CornersButton button = (CornersButton) ViewFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      ScanFilterPanelView filterPanel = (ScanFilterPanelView) ViewFinder.findChildViewById(id, rootView);
      if (filterPanel == null) {
        break missingId;
      }

      // Required, but not kept in the binding.
      id = R.id.header_layout;
      // This lookup still gates the whole binding. A layout without header_layout makes bind throw
      // even though every kept view is present.
      LinearLayout header = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      // The animationView field comes from the view whose id is lottieView.
      id = R.id.lottieView;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewFinder.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityScanMusicBinding((ConstraintLayout) rootView, button, filterPanel,
          firstText, secondText, animationView, thirdText, space, toolbar);
    }
    // The message ends with the full resource name of the first id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
