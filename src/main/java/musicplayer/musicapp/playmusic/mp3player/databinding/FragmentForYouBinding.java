/*
 * Collects the views of the fragment_for_you screen: a scroll view and a linear container holding
 * a header and a set of component views for favourites, featured items, recently added and played
 * content, recommendations and top tracks, plus a loading view. inflate inflates the layout
 * detached, attaches it to the parent if asked, and passes it to bind. bind finds each child by id
 * in a fixed order and either returns a binding with every field set or throws naming the first
 * missing id. The root is a FrameLayout, unlike the LinearLayout roots of the edit bindings.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView;
import musicplayer.musicapp.playmusic.mp3player.view.LastAddedComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.RecentlyPlayedComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.RecommendAlbumsComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.RecommendArtistsComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.RecommendPlaylistComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.TopTrackComponentView;

import views.ViewFinder;

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyFavouriteComponentView myFavouriteView;

  @NonNull
  public final FeaturedComponentView featuredView1;

  @NonNull
  public final FeaturedComponentView featuredView2;

  @NonNull
  public final ForYouComponentHeaderView forYouHeaderView;

  @NonNull
  public final LastAddedComponentView lastAddedView;

  @NonNull
  public final RecentlyPlayedComponentView recentlyPlayedView;

  @NonNull
  public final RecommendAlbumsComponentView recommendAlbumsView;

  @NonNull
  public final RecommendArtistsComponentView recommendArtistsView;

  @NonNull
  public final RecommendPlaylistComponentView recommendPlaylistView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TopTrackComponentView topTrackView;

  @NonNull
  public final View viewLoading;

  /**
   * Takes the root first, then the views in the same order bind looks them up. The two
   * FeaturedComponentView parameters share a type, so swapping them would compile but put
   * featured_view1 in featuredView2.
   */
  public FragmentForYouBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull MyFavouriteComponentView myFavouriteView,
      @NonNull FeaturedComponentView featuredView1,
      @NonNull FeaturedComponentView featuredView2,
      @NonNull ForYouComponentHeaderView forYouHeaderView,
      @NonNull LastAddedComponentView lastAddedView,
      @NonNull RecentlyPlayedComponentView recentlyPlayedView,
      @NonNull RecommendAlbumsComponentView recommendAlbumsView,
      @NonNull RecommendArtistsComponentView recommendArtistsView,
      @NonNull RecommendPlaylistComponentView recommendPlaylistView,
      @NonNull NestedScrollView scrollView, @NonNull TopTrackComponentView topTrackView,
      @NonNull View viewLoading) {
    this.rootView = rootView;
    this.layout = layout;
    this.myFavouriteView = myFavouriteView;
    this.featuredView1 = featuredView1;
    this.featuredView2 = featuredView2;
    this.forYouHeaderView = forYouHeaderView;
    this.lastAddedView = lastAddedView;
    this.recentlyPlayedView = recentlyPlayedView;
    this.recommendAlbumsView = recommendAlbumsView;
    this.recommendArtistsView = recommendArtistsView;
    this.recommendPlaylistView = recommendPlaylistView;
    this.scrollView = scrollView;
    this.topTrackView = topTrackView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives the layout's own root. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentForYouBinding.bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Thirteen lookups in a fixed order, each setting id before it runs. If layout is present but
    // my_favourite_view is not, the break leaves id as R.id.my_favourite_view and the exception
    // names it. When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout, rootView);
      if (layout == null) {
        break missingId;
      }

      id = R.id.my_favourite_view;
      MyFavouriteComponentView myFavouriteView = (MyFavouriteComponentView) ViewFinder.findChildViewById(R.id.my_favourite_view, rootView);
      if (myFavouriteView == null) {
        break missingId;
      }

      id = R.id.featured_view1;
      // The two featured views are checked separately, so the layout must contain both ids.
      FeaturedComponentView featuredView1 = (FeaturedComponentView) ViewFinder.findChildViewById(R.id.featured_view1, rootView);
      if (featuredView1 == null) {
        break missingId;
      }

      id = R.id.featured_view2;
      FeaturedComponentView featuredView2 = (FeaturedComponentView) ViewFinder.findChildViewById(R.id.featured_view2, rootView);
      if (featuredView2 == null) {
        break missingId;
      }

      id = R.id.for_you_header_view;
      // Bound from R.id.for_you_header_view.
      ForYouComponentHeaderView forYouHeaderView = (ForYouComponentHeaderView) ViewFinder.findChildViewById(R.id.for_you_header_view, rootView);
      if (forYouHeaderView == null) {
        break missingId;
      }

      id = R.id.last_added_view;
      LastAddedComponentView lastAddedView = (LastAddedComponentView) ViewFinder.findChildViewById(R.id.last_added_view, rootView);
      if (lastAddedView == null) {
        break missingId;
      }

      id = R.id.recently_played_view;
      RecentlyPlayedComponentView recentlyPlayedView = (RecentlyPlayedComponentView) ViewFinder.findChildViewById(R.id.recently_played_view, rootView);
      if (recentlyPlayedView == null) {
        break missingId;
      }

      id = R.id.recommend_albums_view;
      RecommendAlbumsComponentView recommendAlbumsView = (RecommendAlbumsComponentView) ViewFinder.findChildViewById(R.id.recommend_albums_view, rootView);
      if (recommendAlbumsView == null) {
        break missingId;
      }

      id = R.id.recommend_artists_view;
      RecommendArtistsComponentView recommendArtistsView = (RecommendArtistsComponentView) ViewFinder.findChildViewById(R.id.recommend_artists_view, rootView);
      if (recommendArtistsView == null) {
        break missingId;
      }

      id = R.id.recommend_playlist_view;
      RecommendPlaylistComponentView recommendPlaylistView = (RecommendPlaylistComponentView) ViewFinder.findChildViewById(R.id.recommend_playlist_view, rootView);
      if (recommendPlaylistView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Bound from R.id.scroll_view.
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_track_view;
      TopTrackComponentView topTrackView = (TopTrackComponentView) ViewFinder.findChildViewById(R.id.top_track_view, rootView);
      if (topTrackView == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // No cast here, so this lookup can fail only on null. The typed lookups above would throw
      // ClassCastException if the view found under their id were of another class.
      View viewLoading = ViewFinder.findChildViewById(R.id.view_loading, rootView);
      if (viewLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree not rooted at a
      // FrameLayout.
      return new FragmentForYouBinding((FrameLayout) rootView, layout, myFavouriteView,
          featuredView1, featuredView2, forYouHeaderView, lastAddedView, recentlyPlayedView,
          recommendAlbumsView, recommendArtistsView, recommendPlaylistView, scrollView, topTrackView,
          viewLoading);
    }
    // Runs only after a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
.concat(missingId));
  }
}
