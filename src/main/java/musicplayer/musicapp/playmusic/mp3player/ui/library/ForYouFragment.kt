/*
 * Builds a home screen of song, album, artist and playlist sections. createContentView prepares an
 * empty-state view and a shimmer placeholder, and onViewReady wraps them around the scroll view
 * and registers each section view with a visibility tracker. onLazyLoad then starts one Rx stream
 * per section from the shared media repository, and the song streams pair their list with a
 * section key and pass it to dispatchComponentData. That method stores the list, updates the
 * matching view and decides between the scroll view and the empty view. onDestroyView releases the
 * banner, detaches the tracker and clears binding, which every `binding!!` access needs to be
 * non-null.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.library

import actions.DisposeAction
import app.base.BaseScreen
import analytics.EventTracker as Analytics
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import banner.BannerAdManager
import app.model2.SwipeRefreshFragment
import billing.BillingState
import adprefs.AdPrefs
import consumers.FragmentEventConsumer
import dorvelio.TodayDate as DailyDate
import dorvelio.DorveLioGenerator
import app.flutter.DeferredTask
import dev.android.player.widget.misc.shimmer.ShimmerFrameLayout
import disposables.FragmentDisposables
import app.ui.empty.EmptyViewBuilder
import emptystate.EmptyStateHelper
import app.util4.ConfigurableFunction
import app.loading2.FeatureGate
import app.bootstrap.ResultHandler
import header.ComponentHeaderUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.ResultCallbackAdapter
import mappers.FragmentListFunction
import mapping.AlbumsMapper
import mapping.ArtistsMapper
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.RecommendPlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentForYouBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.AllSongsViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import playlists.PlaylistsMapper
import app.prefs.AppPrefs
import prefs.ListCombiner
import app.prefs.ViewUtils
import dorvelio.DailyPrefs
import repository.FavouriteSongsCallable
import repository.FeaturedMapper
import music.library.LimitMapper
import app.media.MediaRepository
import repository.RepositoryFunction
import rx.CommonTransformer
import rx.FragmentResultConsumer
import rxcallbacks.FragmentDataConsumer
import rxcallbacks.FragmentPairFunction
import rxcallbacks.FragmentResultFunction
import strings.StringDecoder
import subscribe.SubscribeConsumer
import app.glide2.TaggedTask
import bitmaps.ThemeUtils
import app.dispatch10.ViewVisibilityTracker

class ForYouFragment : SwipeRefreshFragment() {
    /**
     * Set in createContentView and cleared in onDestroyView, so each `!!` dereference below is
     * only valid between those two calls.
     */
    internal var binding: FragmentForYouBinding? = null
    /**
     * Built in onViewReady; onResume clears its reported keys and onDestroyView removes its layout
     * listener before dropping it.
     */
    @JvmField
    var viewTracker: ViewVisibilityTracker? = null
    /**
     * These two views are only created when hostActivity is non-null in createContentView;
     * otherwise they stay null and every `?.` call on them is skipped.
     */
    private var emptyView: FrameLayout? = null
    private var loadingView: View? = null
    /**
     * Holds one list per section key, so a key that reports again replaces its old entry; the size
     * therefore counts distinct sections that have reported, not emissions.
     */
    private val componentData: HashMap<String, List<Any>> = HashMap<String, List<Any>>()
    /**
     * Each key both tags a stream's result and selects the branch in dispatchComponentData; since
     * the branches compare with ==, keys that decoded to equal strings would all route to the
     * first matching branch.
     */
    private val favouriteKey = StringDecoder.decode("", "")
    private val lastAddedKey = StringDecoder.decode("", "")
    private val topTrackKey = StringDecoder.decode("", "")
    private val recentlyPlayedKey = StringDecoder.decode("", "")
    private val featuredKey = StringDecoder.decode("", "")
    val recommendAlbumsKey = StringDecoder.decode("", "")
    internal val recommendArtistsKey = StringDecoder.decode("", "")
    val recommendPlaylistKey = StringDecoder.decode("", "")

    /** The key of the section whose list TaggedHandler's default step pairs; nothing here sets it. */
    var sectionType: String = ""
    /**
     * Limits the empty-state event in dispatchComponentData to one per fragment instance;
     * onDestroyView does not reset it, so it survives view recreation.
     */
    private var welcomeShown = false

    /**
     * onLazyLoad writes the current time here for the album, artist and playlist keys each time it
     * starts their streams.
     */
    private val refreshTimes: MutableMap<String, Long> = LinkedHashMap()

    /**
     * The viewModels() delegate creates the model lazily on first access and scopes it to this
     * fragment.
     */
    internal val viewModel: AllSongsViewModel by viewModels()


    /**
     * Inflates the binding, builds the empty view from a composed image, a message and two
     * buttons, and inflates the shimmer layout; neither extra view is attached here, since
     * onViewReady hands both to EmptyStateHelper.attach.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentForYouBinding.inflate(inflater, container, false)

        val ctx = hostActivity
        if (ctx != null) {
            val defaultMusicIcon = ctx.getDrawable(R.drawable.for_you_empty_background)
            val catSvg = ctx.getDrawable(R.drawable.default_cat_for_you)

            var tintedCat: Drawable? = null
            if (catSvg != null) {
                // mutate() gives this drawable its own state, so the theme tint does not spread to
                // other users of the same resource.
                tintedCat = catSvg.mutate()
                tintedCat?.setTint(ThemeUtils.getDefaultThemeColor(ctx))
            }

            val composedImage = ViewUtils.mergeDrawables(defaultMusicIcon, tintedCat)

            val emptyViewBuilder = EmptyViewBuilder(ctx)
            emptyViewBuilder.setImage(composedImage)
            emptyViewBuilder.setMessageResId(R.string.What_to_listen_to)
            // The first button takes a padding in pixels read from a dimension resource, while the
            // second passes null for it.
            emptyViewBuilder.addButton(
                R.drawable.icon_add_music_placeholder_position,
                R.string.add_music,
                MediaUtils.getFragmentDimenPx(R.dimen.edit_text_square_padding, this),
                ForYouLambda(
                    this
                )
            )
            emptyViewBuilder.addButton(
                R.drawable.ic_warning_gradient_28,
                R.string.notice,
                null,
                ResultHandler(
                    2
                )
            )

            emptyView = emptyViewBuilder.rootView
            loadingView = View.inflate(ctx, R.layout.item_shimmer_focus42, null)
        }


        return binding!!.root
    }

    /**
     * Starts the screen in a loading state (scroll view invisible, empty view gone, shimmer
     * running) that only dispatchComponentData changes once enough sections report.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ComponentHeaderUtils.attach(binding!!.forYouHeaderView, this)

        val scrollView = binding!!.scrollView
        scrollView.visibility = View.INVISIBLE
        EmptyStateHelper.attach(scrollView, emptyView, loadingView, null)
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE

        if (loadingView != null) {
            val shimmerLayout = loadingView!!.findViewById<ShimmerFrameLayout?>(R.id.shimmer42)
            if (shimmerLayout != null) {
                shimmerLayout.startShimmer()
            }
        }
        // Launched in the view lifecycle scope, so it is cancelled if the view is destroyed first;
        // withContext moves only the date save to the IO pool, and the rest resumes on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val context = view.context
            val today = DailyDate.today()
            withContext(Dispatchers.IO) {
                DailyPrefs.saveText(today)
            }
            // Creates the shared view model before the daily list is regenerated.
            viewModel
            DorveLioGenerator.generate()
        }
        binding!!.forYouHeaderView.setOnRegenerateDailyRecommendCallback(TaggedTask(1, this,
            view
        ))

        // Every section view is registered with its own string key before the tracker starts
        // listening.
        val visibilityTracker: ViewVisibilityTracker =
            ViewVisibilityTracker(binding!!.scrollView)
        visibilityTracker.addCandidate(
            binding!!.lastAddedView,
            StringDecoder.decode("", "")
        )
        visibilityTracker.addCandidate(binding!!.myFavouriteView, StringDecoder.decode("", ""))
        visibilityTracker.addCandidate(
            binding!!.recentlyPlayedView,
            StringDecoder.decode("", "")
        )
        visibilityTracker.addCandidate(
            binding!!.topTrackView,
            StringDecoder.decode("", "")
        )
        visibilityTracker.addCandidate(binding!!.featuredView1, StringDecoder.decode("", ""))
        visibilityTracker.addCandidate(binding!!.featuredView2, StringDecoder.decode("", ""))
        visibilityTracker.addCandidate(
            binding!!.recommendPlaylistView,
            StringDecoder.decode("", "")
        )
        visibilityTracker.addCandidate(
            binding!!.recommendArtistsView,
            StringDecoder.decode("", "")
        )
        visibilityTracker.addCandidate(
            binding!!.recommendAlbumsView,
            StringDecoder.decode("", "")
        )

        // Listen for layout changes only once.
        if (!visibilityTracker.isDirty) {
            visibilityTracker.scrollView.viewTreeObserver
                .addOnGlobalLayoutListener(visibilityTracker.scrollListener)
            // The same flag tells onDestroyView that a listener was added and must be removed.
            visibilityTracker.isDirty = true
        }

        viewTracker = visibilityTracker

        binding!!.scrollView.setOnScrollChangeListener(ResultCallbackAdapter(this, 10))
    }

    /**
     * When FeatureGate is active it returns before any stream starts, so the shimmer set up in
     * onViewReady keeps running. Otherwise it configures the banner and subscribes every section,
     * adding each disposable to FragmentDisposables for this fragment.
     */
    override fun onLazyLoad() {
        if (FeatureGate.isActive()) {
            return
        }
        if (BillingState.isAdFree()) {
            binding!!.forYouHeaderView.adContainer.visibility = View.GONE
        } else {
            binding!!.forYouHeaderView.adContainer.visibility = View.VISIBLE
            val adContainer = binding!!.forYouHeaderView.adContainer

            // The callbacks show the container on attach and hide it on title change. The try
            // blocks catch the NullPointerException that `binding!!` throws if a callback arrives
            // after onDestroyView.
            BannerAdManager.INSTANCE.show(hostActivity, adContainer,
                object : BaseScreen() {
                    override fun onAttach(context: Context) {
                        try {
                            binding!!.forYouHeaderView.adContainer.visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onDestroy() {
                        // A null context means the fragment is detached, so the preference flag is
                        // not written.
                        if (this@ForYouFragment.context == null) {
                            return
                        }
                        val editor = AdPrefs.prefs.edit()
                        editor.putBoolean(StringDecoder.decode("", ""), true)
                        editor.apply()
                    }

                    override fun onTitleChanged(msg: String) {
                        try {
                            binding!!.forYouHeaderView.adContainer.visibility =
                                View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }

        val appRepository = MediaRepository.Holder.INSTANCE

        // The favourites callable runs on the IO scheduler and is flat-mapped through the
        // repository, and results are delivered on the main thread before dispatch.
        val favouriteDisposable = Observable.fromCallable(FavouriteSongsCallable())
            .subscribeOn(Schedulers.io())
            .flatMap(RepositoryFunction(appRepository, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(CommonTransformer(19))
            .map { songs -> Pair(favouriteKey, songs) }
            .subscribe { pair -> dispatchComponentData(pair) }
        FragmentDisposables.add(this, favouriteDisposable)

        val lastAddedDisposable = appRepository.getRecentlyAddedSongs()
            .compose(CommonTransformer(19))
            .map { songs -> Pair(lastAddedKey, songs) }
            .subscribe { pair -> dispatchComponentData(pair) }
        FragmentDisposables.add(this, lastAddedDisposable)

        // Both the top-track and recently-played queries receive 100 as their argument.
        val topTrackDisposable = appRepository.getTopScoringSongs(100)
            .compose(CommonTransformer(19))
            .map { songs -> Pair(topTrackKey, songs) }
            .subscribe { pair -> dispatchComponentData(pair) }
        FragmentDisposables.add(this, topTrackDisposable)

        val recentlyPlayedDisposable = appRepository.getRecentlyPlayedTracks(100)
            .compose(CommonTransformer(19))
            .map { songs -> Pair(recentlyPlayedKey, songs) }
            .subscribe { pair -> dispatchComponentData(pair) }
        FragmentDisposables.add(this, recentlyPlayedDisposable)

        // Grouped moods are mapped through FeaturedMapper, and subscribeOn moves both the source
        // and that mapping onto the IO scheduler.
        val featuredDisposable = appRepository.getGroupedMoods(false)
            .map(FeaturedMapper(appRepository))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SubscribeConsumer(21))
            .doOnDispose(DisposeAction(5))
            .compose(CommonTransformer(19))
            .map { songs -> Pair(featuredKey, songs) }
            .subscribe { pair -> dispatchComponentData(pair) }
        FragmentDisposables.add(this, featuredDisposable)

        // The timestamp is stored before the subscription starts, so it marks when the request
        // began.
        refreshTimes[recommendAlbumsKey] = System.currentTimeMillis()
        // Albums are mapped, passed through LimitMapper(3, 0) and then handed to the fragment's
        // own function and consumer instead of dispatchComponentData.
        val albumsDisposable = appRepository.getAlbums()
            .map(AlbumsMapper(14))
            .map(LimitMapper(3, 0))
            .compose(CommonTransformer(19))
            .map(FragmentListFunction(this, 8))
            .subscribe(FragmentDataConsumer(this, 7))
        FragmentDisposables.add(this, albumsDisposable)

        refreshTimes[recommendArtistsKey] = System.currentTimeMillis()
        val artistsDisposable = appRepository.getArtists()
            .map(ArtistsMapper(16))
            .map(LimitMapper(3, 1))
            .compose(CommonTransformer(19))
            .map(FragmentResultFunction(this, 10))
            .subscribe(FragmentResultConsumer(this, 12))
        FragmentDisposables.add(this, artistsDisposable)

        refreshTimes[recommendPlaylistKey] = System.currentTimeMillis()
        // combineLatest emits only after all three sources have emitted at least once. After that
        // it emits again whenever any one source emits, and ListCombiner merges the latest value
        // from each.
        val playlistSource = Observable.combineLatest(
            appRepository.getPlaylists(false).map(PlaylistsMapper(18)).map(ConfigurableFunction(13)),
            appRepository.getAlbums().map(AlbumsMapper(14)).map(LimitMapper(1, 0)),
            appRepository.getArtists().map(ArtistsMapper(16)).map(LimitMapper(1, 1)),
            ListCombiner(15)
        )
        val playlistDisposable = playlistSource
            .compose(CommonTransformer(19))
            .map(FragmentPairFunction(this, 8))
            .subscribe(FragmentEventConsumer(this, 11))
        FragmentDisposables.add(this, playlistDisposable)
    }

    /**
     * Re-runs onLazyLoad, which adds a fresh set of subscriptions, and ends the refresh indicator
     * at once without waiting for any stream to emit.
     */
    override fun onRefresh() {
        binding!!.layout.startLayoutAnimation()
        onLazyLoad()
        endRefresh()
    }

    /**
     * The key chooses which section view receives the list. After any update the overall
     * visibility is recomputed, but only once at least three sections are stored.
     */
    internal fun dispatchComponentData(pair: Pair<String, List<Any>?>) {
        val key = pair.first
        val songs = pair.second
        // A null list is stored as an empty ArrayList, so that section still counts toward the
        // empty check below.
        componentData[key] = songs ?: ArrayList()

        if (key == favouriteKey) {
            binding!!.myFavouriteView.setSongs(componentData[favouriteKey] as List<Song>?)
        } else if (key == lastAddedKey) {
            binding!!.lastAddedView.setSongs(componentData[lastAddedKey] as List<Song>?)
        } else if (key == topTrackKey) {
            binding!!.topTrackView.setTracks(componentData[topTrackKey] as List<Song>?)
        } else if (key == recentlyPlayedKey) {
            binding!!.recentlyPlayedView.setSongs(componentData[recentlyPlayedKey] as List<Song>?)
        } else if (key == featuredKey) {
            AppPrefs.getInstance(AppContextHolder.context)

            // When the style flag has never been written, the default of true selects
            // featuredView1. Only the chosen view is made visible here, and neither view is
            // hidden.
            if (AppPrefs.preferences.getBoolean(AppPrefs.KEY_FEATURED_STYLE, true)) {
                binding!!.featuredView1.visibility = View.VISIBLE
                binding!!.featuredView1.updateSongs(componentData[featuredKey] as List<Song>?)
            } else {
                binding!!.featuredView2.visibility = View.VISIBLE
                binding!!.featuredView2.updateSongs(componentData[featuredKey] as List<Song>?)
            }
        } else if (key == recommendAlbumsKey) {
            System.currentTimeMillis()
            refreshTimes[recommendAlbumsKey]
            binding!!.recommendAlbumsView.setAlbums(componentData[recommendAlbumsKey] as List<Album?>?)
        } else if (key == recommendPlaylistKey) {
            System.currentTimeMillis()
            refreshTimes[recommendPlaylistKey]
            binding!!.recommendPlaylistView.setPlaylists(componentData[recommendPlaylistKey] as List<RecommendPlayList?>?)
        } else if (key == recommendArtistsKey) {
            System.currentTimeMillis()
            refreshTimes[recommendArtistsKey]
            binding!!.recommendArtistsView.setArtists(componentData[recommendArtistsKey] as List<Artist?>?)
        }


        // For example, if the favourite, last-added and top-track lists all arrive empty, the size
        // reaches 3 and the empty view appears before the other sections report; any later
        // non-empty report flips back to the scroll view. App bar scrolling is turned off while
        // everything is empty, but only when the parent is an IndexFragment.
        if (componentData.size >= 3) {
            val allEmpty = componentData.values.all { it.isEmpty() }
            loadingView?.findViewById<ShimmerFrameLayout?>(R.id.shimmer42)?.stopShimmer()
            loadingView?.visibility = View.GONE


            (parentFragment as? IndexFragment)?.setAppBarScrollEnabled(!allEmpty)
            if (allEmpty) {
                binding!!.scrollView.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                // The event needs the fragment to be resumed, and welcomeShown is set only after
                // logging, so an empty state reached while paused can still log later.
                if (!welcomeShown && isResumed) {
                    Analytics.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    welcomeShown = true
                }
            } else {
                binding!!.scrollView.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * The screen is logged before super.onResume(), and the empty-state event is logged on every
     * resume while the empty view is showing.
     */
    override fun onResume() {
        Analytics.logScreen(StringDecoder.decode("", ""))
        super.onResume()
        if (emptyView?.visibility == View.VISIBLE) {
            Analytics.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // Clearing the reported keys lets the tracker report each section again after every
        // resume.
        viewTracker?.reportedKeys?.clear()
        // The task is queued on the scroll view's message queue rather than run inside onResume.
        binding!!.scrollView.post(DeferredTask(this, 7))
    }

    /**
     * The banner is destroyed for the host activity. Then the tracker's listener is removed, but
     * only while the observer is still alive, since removing from a dead ViewTreeObserver throws.
     * Binding is nulled last, so later `binding!!` calls throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BannerAdManager.INSTANCE.destroy(hostActivity)
        val tracker = viewTracker
        if (tracker != null) {
            val target = tracker.scrollView
            if (tracker.isDirty) {
                if (target.viewTreeObserver.isAlive) {
                    target.viewTreeObserver.removeOnGlobalLayoutListener(tracker.scrollListener)
                }
                tracker.isDirty = false
            }
        }
        viewTracker = null
        binding = null
    }

    companion object {
        const val defaultIndex: Int = 0
    }

    /** The header's regenerate button: saves today's date, then regenerates the daily list. */
    class ForYouFragmentCoroutine(
        private val view: View,
        private val fragment: ForYouFragment,
        private val unused: Any?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * withContext suspends until the date is saved, so generate() never runs before today's
         * date is stored.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            val today = DailyDate.today()
            withContext(Dispatchers.IO) {
                DailyPrefs.saveText(today)
            }
            fragment.viewModel
            DorveLioGenerator.generate()
        }
    }
}
