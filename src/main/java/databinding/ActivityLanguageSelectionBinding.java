/*
 * Ties the language-selection screen's layout to typed view fields. inflate builds the view tree
 * from R.layout.activity_language_selection and passes its root to bind, which looks up the six
 * child views by id and builds the binding only when every one is found. When one is missing, bind
 * throws a NullPointerException whose message ends with that view's resource name, so the first
 * missing view in lookup order is the one reported. The root itself must be a ConstraintLayout.
 */
package databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adContainer;

  public final LottieAnimationView animationView;

  public final ImageView backButton;

  public final RecyclerView languageList;

  public final ProgressBar loadingView;

  public final Toolbar toolbar;

  public ActivityLanguageSelectionBinding(ConstraintLayout rootView, FrameLayout adContainer,
      LottieAnimationView animationView, ImageView backButton, RecyclerView languageList,
      ProgressBar loadingView, Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.animationView = animationView;
    this.backButton = backButton;
    this.languageList = languageList;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater) {
    // Neither attaches the root nor gives it layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, since inflate would otherwise return the parent instead
    // of the layout's root; the root is added by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLanguageSelectionBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewFinder.findChildViewById(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewFinder.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.language_list;
      RecyclerView languageList = ViewFinder.findChildViewById(id, rootView);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, adContainer,
          animationView, backButton, languageList, loadingView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
