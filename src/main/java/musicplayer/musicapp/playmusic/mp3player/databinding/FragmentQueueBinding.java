/*
 * Binds the queue screen layout, whose root is a LinearLayoutInViewPager2, to typed fields.
 * inflate reads fragment_queue and hands the root to bind. bind looks up seven ids in order,
 * including rl, which must be present as a LinearLayout. It then passes six of the found views to
 * the constructor, or throws with the name of the first missing id. The constructor stores each
 * view under a field name that differs from its layout id, and stores tvQueue a second time as
 * titleText.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew;
import musicplayer.musicapp.playmusic.mp3player.view.LinearLayoutInViewPager2;

import views.ViewFinder;

public final class FragmentQueueBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutInViewPager2 rootView;

  /**
   * Holds the view found under R.id.bottom_player_vew.
   */
  @NonNull
  public final BottomPlayerVew playerView;

  /**
   * Holds the ImageView found under R.id.iv_delete_all.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView tvQueue;
  /**
   * Same TextView as tvQueue.
   */
  public final TextView titleText;

  /**
   * Holds the view found under R.id.listView.
   */
  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  /**
   * Holds the ImageView found under R.id.upnext_playingview.
   */
  @NonNull
  public final ImageView secondImage;

  /**
   * Holds the Toolbar found under R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter names differ from the fields they fill. For example, ivDeleteAll becomes firstImage
   * and UpNextQueueView becomes recyclerView.
   */
  public FragmentQueueBinding(@NonNull LinearLayoutInViewPager2 rootView,
      @NonNull BottomPlayerVew bottomPlayerVew, @NonNull ImageView ivDeleteAll,
      @NonNull TextView tvQueue, @NonNull IndexFastScrollRecyclerView UpNextQueueView,
      @NonNull ImageView upnextPlayingview, @NonNull Toolbar upnextToolbar) {
    this.rootView = rootView;
    this.playerView = bottomPlayerVew;
    this.firstImage = ivDeleteAll;
    this.tvQueue = tvQueue;
    this.titleText = this.tvQueue;
    this.recyclerView = UpNextQueueView;
    this.secondImage = upnextPlayingview;
    this.toolbar = upnextToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the error.
    int id;
    missingId: {
      // id is set before each lookup. If bottom_player_vew and iv_delete_all exist but rl does
      // not, the block exits with id equal to R.id.rl.
      id = R.id.bottom_player_vew;
      BottomPlayerVew bottomPlayerVew = (BottomPlayerVew) ViewFinder.findChildViewById(id, rootView);
      if (bottomPlayerVew == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDeleteAll == null) {
        break missingId;
      }

      // A view with id rl must exist and be a LinearLayout, or bind fails at this step.
      id = R.id.rl;
      LinearLayout rl = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_queue;
      TextView tvQueue = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvQueue == null) {
        break missingId;
      }

      id = R.id.listView;
      // The view under R.id.listView must be an IndexFastScrollRecyclerView for this cast.
      IndexFastScrollRecyclerView UpNextQueueView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (UpNextQueueView == null) {
        break missingId;
      }

      id = R.id.upnext_playingview;
      ImageView upnextPlayingview = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (upnextPlayingview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar upnextToolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (upnextToolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayoutInViewPager2
      // or the cast throws.
      return new FragmentQueueBinding((LinearLayoutInViewPager2) rootView, bottomPlayerVew,
          ivDeleteAll, tvQueue, UpNextQueueView, upnextPlayingview, upnextToolbar);
    }
    // Looks up the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
