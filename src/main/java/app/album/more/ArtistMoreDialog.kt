/*
 * Bottom sheet of actions for one artist, showing its name, album and song counts, and cover.
 * Every MoreActionItem in the action container sends its clicks to onClick. Most actions run a
 * query for the artist's songs, map them to ids or paths, and pass the result on the main thread
 * to a consumer that plays, enqueues, shuffles, opens a playlist picker or handles artwork. Each
 * subscription is registered against this dialog, and the sheet dismisses itself after every
 * click. Callers open it through show, which puts the artist into the arguments.
 */
package app.album.more

import analytics.EventTracker as Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import artwork.ArtistArtworkQuery
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.utils.statics.PlayerActionStatics
import app.vallavex.VallaVexHandler as DisposableRegistry
import errors.DefaultErrorHandler
import app.util2.MixedUtils as ImageLoader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import app.media.ActionDispatcher
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogArtistMoreBinding
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import queries.ArtistSongListQuery
import app.prefs.ResourceHelper
import rx.RxHelpers
import app.schedulers.AppSchedulers
import shuffle.PlaylistShuffleClickHandler
import strings.StringDecoder
import app.nav.AppNavigator as TagEditor
import tracks.PlaylistTrackClickListener

class ArtistMoreDialog : BindingBottomSheet(), View.OnClickListener {

    /**
     * Non-null only between createContentView and onDestroyView; the !! uses fail outside that
     * window.
     */
    private var binding: DialogArtistMoreBinding? = null

    /**
     * Arguments are read once, on first access, and the result is cached, including null when no
     * arguments or no value were set.
     */
    private val artistLazy: Lazy<Artist?> = lazy {
        arguments?.getParcelable(KEY)
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogArtistMoreBinding.inflate(inflater, parent, false)
        return binding!!.rootView
    }

    val artist: Artist?
        get() = artistLazy.value

    /**
     * Clearing the binding stops the fragment from holding the destroyed view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only MoreActionItem children get this listener; other views in the container are not routed
     * to onClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val firstViewGroup = binding!!.actionContainer
        for (child in firstViewGroup) {
            if (child is MoreActionItem) {
                child.setOnClickListener(this)
            }
        }
        // Texts are filled only when an artist exists, but the cover load below runs even when
        // artist is null.
        val currentArtist = artist
        if (currentArtist != null) {
            binding!!.titleText.text = currentArtist.name
            val albumCountText =
                ResourceHelper.getPluralString(context, R.plurals.albums, currentArtist.albumCount)
            val songCountText =
                ResourceHelper.getPluralString(context, R.plurals.songs, currentArtist.songCount)
            val by = view.context.resources.getString(R.string.by)
            // The by string is formatted with the album count text first and the song count text
            // second, for example the plural strings for 2 albums and 15 songs.
            binding!!.trackCountText.text = String.format(by, albumCountText, songCountText)
        }
        val imageView = binding!!.coverImage
        ImageLoader.loadImage(artist, imageView)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and the sheet is simply dismissed.
        val viewId = v?.id
        val errorConsumer =
            DefaultErrorHandler.ON_ERROR
        // Assigned only inside a branch that subscribes, and read only after that assignment.
        lateinit var disposable: Disposable
        // A safe cast, so a host that is not an AppCompatActivity skips every query-based action.
        val activity = activity as? AppCompatActivity
        if (viewId == R.id.play){
            PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
            val currentArtist = artist
            if (currentArtist != null && activity != null) {
                // subscribeOn runs the query callable on the computation scheduler, and observeOn
                // delivers the mapped ids to the consumer on the main thread.
                disposable = Flowable.fromCallable(ArtistSongsQuery(currentArtist, 0))
                    .map(SongIdMapper3.IDS)
                    .observeOn(AppSchedulers.mainThreadScheduler())
                    .subscribeOn(AppSchedulers.computation)
                    .subscribe(PlaylistTrackClickListener(currentArtist, 3), errorConsumer)
                // Ties the subscription to this dialog rather than leaving it unreferenced.
                DisposableRegistry.register(this, disposable)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }else if (viewId == R.id.play_next){
            val currentArtist = artist
            if (currentArtist != null && activity != null) {
                // Song ids go to ArtistActionHandler, which enqueues them in the player service
                // under the artist's id.
                disposable = Flowable.fromCallable(ArtistTracksQuery(currentArtist, 0))
                    .map(SongIdListMapper2)
                    .observeOn(AppSchedulers.mainThreadScheduler())
                    .subscribeOn(AppSchedulers.computation)
                    .subscribe(ArtistActionHandler(activity, currentArtist), errorConsumer)
                DisposableRegistry.register(this, disposable)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }else if (viewId == R.id.add_to_playlist){
            val currentArtist = artist
            if (currentArtist != null && activity != null) {
                // This chain sets no subscribeOn here. Paths are mapped and wrapped by
                // toSingleResult before the playlist dialog consumer receives them.
                disposable = RxHelpers.toSingleResult(
                    Flowable.fromCallable(ArtistSongListQuery(currentArtist, 1))
                        .map(SongPathMapper2.PATHS)
                        .observeOn(AppSchedulers.mainThreadScheduler()),
                    "",
                    ""
                ).subscribe(PlaylistDialogConsumer3(activity), errorConsumer)
                DisposableRegistry.register(this, disposable)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }else if (viewId == R.id.shuffle){
            val currentArtist = artist
            if (currentArtist != null && activity != null) {
                disposable = Flowable.fromCallable(ArtistMediaQuery(currentArtist, 0))
                    .map(SongIdMapper4.ID_LIST)
                    .observeOn(AppSchedulers.mainThreadScheduler())
                    .subscribeOn(AppSchedulers.computation)
                    .subscribe(PlaylistShuffleClickHandler(1, activity, currentArtist), errorConsumer)
                DisposableRegistry.register(this, disposable)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }else if (viewId == R.id.edit_tags){
            val currentArtist = artist
            if (currentArtist != null) {
                // Runs synchronously; requireActivity throws if the fragment is no longer
                // attached.
                TagEditor.editTags(requireActivity(), currentArtist, false)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }else if (viewId == R.id.set_image){
            val currentArtist = artist
            if (currentArtist != null && activity != null) {
                // The artwork query result is passed unmapped to ActionDispatcher with mode 5.
                disposable = RxHelpers.toSingleResult(
                    Flowable.fromCallable(ArtistArtworkQuery(currentArtist, 2))
                        .observeOn(AppSchedulers.mainThreadScheduler()),
                    "",
                    ""
                ).subscribe(ActionDispatcher(activity, 5), errorConsumer)
                DisposableRegistry.register(this, disposable)
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Dismissal happens right after subscribing, for every click including unmatched ids, not
        // after the query finishes.
        dismissSafely()
    }

    companion object {
        val KEY: String = StringDecoder.decode("", "")
        /**
         * Silently does nothing unless the context is an AppCompatActivity and the artist is
         * non-null.
         */
        fun show(context: Context?, artist: Artist?) {
            if (context == null || context !is AppCompatActivity) {
                return
            }
            if (artist == null) {
                return
            }
            val dialog = ArtistMoreDialog()
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to artist)
            DialogManager.showInActivity(context, dialog)
        }

    }

}
