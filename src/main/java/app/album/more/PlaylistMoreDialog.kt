/*
 * A bottom sheet of actions for one playlist. show() puts the playlist into the arguments, and
 * onViewCreated picks which action rows, title, subtitle and cover to show from the playlist's id
 * and type. Every MoreActionItem row sends its click to onClick. Most actions build a reactive
 * chain: a task is wrapped by m_2, its songs are mapped to ids or paths, and the result goes to a
 * consumer, with the subscription passed to register. The binding exists only between
 * createContentView and onDestroyView, and every click ends by dismissing the sheet.
 */
package app.album.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.AppContextHolder
import app.actions.PlayPlaylistConsumer
import analytics.EventTracker as EventManager
import app.cache.CommonUtils
import app.images.loadImage
import app.lyrics.LyricsSearchTask
import app.lyrics.MiscWorkTask
import app.prefs.ResourceHelper
import app.rx.disposables.register
import errors.DefaultErrorHandler
import app.rx.helpers.RxHelper
import app.schedulers.AppSchedulers
import app.state2.PlaylistSink
import app.nav.AppNavigator as EditTagsActivity
import app.tasks.PlaylistSongsTask
import app.ui.dispatch.ActionHandler
import strings.StringDecoder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.utils.statics.PlayerActionStatics
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaylistMoreBinding
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem

/**
 * The sheet is its own View.OnClickListener, so one onClick handles every action row, told apart
 * by view id.
 */
class PlaylistMoreDialog : BindingBottomSheet(), View.OnClickListener {
    /**
     * Null before createContentView and after onDestroyView, so reads through it are only valid
     * while the view exists.
     */
    private var binding: DialogPlaylistMoreBinding? = null
    companion object {
        val TAG: String = StringDecoder.decode("", "")

        /** The argument that holds the playlist. */
        val ARGS_PLAYLIST_KEY: String = StringDecoder.decode("", "")

        /**
         * Does nothing, and reports nothing, unless the context is an AppCompatActivity and the
         * playlist is non-null.
         */
        fun show(context: Context?, playList: PlayList?) {
            if (context != null && context is AppCompatActivity && playList != null) {
                val dialog = PlaylistMoreDialog()
                // The playlist is stored in the arguments Bundle, and the lazy playList property
                // below reads it back.
                dialog.arguments = bundleOf(StringDecoder.decode("", "") to playList)
                DialogManager.showInActivity(context, dialog)
            }
        }
    }

    /**
     * Computed once, on first access: it is null if there are no arguments or the entry is not a
     * PlayList, and a null read before the arguments are set stays cached.
     */
    val playList: PlayList? by lazy { arguments?.get(StringDecoder.decode("", "")) as? PlayList }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
    ): View {
        binding = DialogPlaylistMoreBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; onViewCreated's binding!! would
        // throw if it ran after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs createContentView to have set the binding first, or this throws a
        // NullPointerException.
        val binding = binding!!
        // Only MoreActionItem children get this listener, so any other child never reaches
        // onClick.
        for (child in binding.contentLayout.children) {
            if (child is MoreActionItem) {
                child.setOnClickListener(this)
            }
        }
        // With no playlist, all of the row, title and cover setup is skipped, the layout keeps its
        // defaults, and only the event below is tracked.
        playList?.let { playList ->
            if (playList.isSpecial()) {
                // top divider gone
                binding.topDivider.visibility = View.GONE
                // bottom divider gone
                binding.bottomDivider.visibility = View.GONE
                // Special playlists lose these three rows; moreItem1, 2, 5 and 6 keep the
                // visibility they have in the layout.
                binding.moreItem7.visibility = View.GONE
                binding.moreItem4.visibility = View.GONE
                binding.moreItem3.visibility = View.GONE

                // The title is a plural string picked by songCount, so a playlist with one song
                // and one with many get different wording.
                binding.titleText.text =
                    ResourceHelper.getPluralString(
                        view.context,
                        2131820557,
                        playList.songCount
                    )
            } else {

                when (playList.type) {
                    // predefined playlists only keep moreItem4, with its own title
                    3 -> {
                        // top divider gone
                        binding.topDivider.visibility = View.GONE
                        // bottom divider gone
                        binding.bottomDivider.visibility = View.GONE
                        // Hides the six other rows, and replaces the song-count title with fixed
                        // strings for the title and for moreItem4.
                        binding.moreItem5.visibility = View.GONE
                        binding.moreItem6.visibility = View.GONE
                        binding.moreItem2.visibility = View.GONE
                        binding.moreItem1.visibility = View.GONE
                        binding.moreItem7.visibility = View.GONE
                        binding.moreItem3.visibility = View.GONE
                        binding.moreItem4.visibility = View.VISIBLE
                        binding.titleText.text = getString(2131952496)
                        binding.moreItem4.setTitle(getString(2131951837))
                    }

                    else -> {
                        // top divider visible
                        binding.topDivider.visibility = View.VISIBLE
                        // bottom divider visible
                        binding.bottomDivider.visibility = View.VISIBLE
                        // Sets VISIBLE explicitly on the same rows and dividers the special branch
                        // hides, so normal playlists always show them.
                        binding.moreItem7.visibility = View.VISIBLE
                        binding.moreItem4.visibility = View.VISIBLE
                        binding.moreItem3.visibility = View.VISIBLE
                        binding.titleText.text =
                            ResourceHelper.getPluralString(
                                view.context,
                                2131820557,
                                playList.songCount
                            )
                    }
                }
            }
            // Five special ids get fixed subtitles; any other id, including type 3 playlists,
            // shows the playlist's own name.
            binding.subtitleText.text = view.context.run {
                when (playList.id) {
                    PlayList.SPECIAL_ID_CREATE_NEW -> {
                        getString(2131951818)
                    }

                    PlayList.SPECIAL_ID_RECENTLY_PLAYED -> {
                        getString(2131952473)
                    }

                    PlayList.SPECIAL_ID_LAST_ADDED -> {
                        getString(2131952497)
                    }

                    PlayList.SPECIAL_ID_TOP_TRACKS -> {
                        getString(2131952471)
                    }

                    PlayList.SPECIAL_ID_FAVORITE -> {
                        getString(2131952353)
                    }

                    else -> {
                        playList.name
                    }
                }
            }
            // set cover
            when (playList.id) {
                // Only four special ids have fixed covers; SPECIAL_ID_CREATE_NEW is not among
                // them, so it falls through to the type check below.
                PlayList.SPECIAL_ID_FAVORITE -> {
                    binding.coverImage.setImageResource(2131755103)
                }

                PlayList.SPECIAL_ID_TOP_TRACKS -> {
                    binding.coverImage.setImageResource(2131755104)
                }

                PlayList.SPECIAL_ID_LAST_ADDED -> {
                    binding.coverImage.setImageResource(2131755102)
                }

                PlayList.SPECIAL_ID_RECENTLY_PLAYED -> {
                    binding.coverImage.setImageResource(2131755106)
                }

                else -> {
                    when (playList.type) {
                        3 -> {
                            // predefined playlists are matched by their key stored in cover2
                            val predefined = CommonUtils.defaultPlaylists((context ?: AppContextHolder.context)!!)
                                .firstOrNull { it.key == playList.cover2 }
                            if (predefined != null) {
                                binding.coverImage.setImageResource(predefined.drawableId)
                            } else {
                                playList.loadImage(binding.coverImage)
                            }
                        }

                        else -> playList.loadImage(binding.coverImage)
                    }
                }
            }
        }
        // Tracked on every view creation, even when playList is null.
        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * A null view or an unmatched id enters no branch, but still reaches dismissSafely at the end.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.moreItem5 -> {
                PlayerActionStatics.record(StringDecoder.decode("", ""))
                val playList = playList
                if (playList != null) {
                    // When the host is not an AppCompatActivity, nothing starts and no event is
                    // tracked.
                    if (activity is AppCompatActivity) {
                        // The songs from PlaylistSongsTask are turned into ids by SongIdMapper2,
                        // with the work subscribed on io. The ids are delivered on computation to
                        // PlayPlaylistConsumer, and errors go to onErrorMissing.
                        val disposable = m_2(PlaylistSongsTask(playList, 1))
                            .map(SongIdMapper2)
                            .subscribeOn(AppSchedulers.io())
                            .observeOn(AppSchedulers.computation)
                            .subscribe(PlayPlaylistConsumer(playList, 5), DefaultErrorHandler.onErrorMissing)
                        register(disposable)
                        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                } else {
                    // This event is tracked only when there is no playlist.
                    EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }

            R.id.moreItem6 -> {
                val playList = playList
                if (playList != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Same shape as the play chain, but it starts from LyricsSearchTask, maps
                        // with SongIdMapper.instance and sends the result to ActionHandler with 2.
                        val disposable = m_2(LyricsSearchTask(playList, 1))
                            .map(SongIdMapper.instance)
                            .subscribeOn(AppSchedulers.io())
                            .observeOn(AppSchedulers.computation)
                            .subscribe(
                                ActionHandler(
                                    2,
                                    activity,
                                    playList
                                ),
                                DefaultErrorHandler.onErrorMissing
                            )
                        register(disposable)
                        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                } else {
                    EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }

            R.id.moreItem2 -> {
                val playList = playList
                if (playList != null) {
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // MiscWorkTask's songs are mapped to ids by SongIdMapper2 and passed to
                        // PlaylistSink for this activity and playlist.
                        val disposable = m_2(MiscWorkTask(playList, 1))
                            .map(SongIdMapper2)
                            .subscribeOn(AppSchedulers.io())
                            .observeOn(AppSchedulers.computation)
                            .subscribe(
                                PlaylistSink(
                                    activity,
                                    playList
                                ),
                                DefaultErrorHandler.onErrorMissing
                            )
                        register(disposable)
                        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                } else {
                    EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }

            R.id.moreItem1 -> {
                // Tracked before any null check, so every click on this row records it.
                EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                playList?.let { playList ->
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        // Uses the same MiscWorkTask as moreItem2, but maps to paths instead of
                        // ids. The thread used after io is left to RxHelper.compose, since no
                        // observeOn is set here.
                        val songPaths = m_2(MiscWorkTask(playList, 1))
                            .map(SongPathMapper)
                        val disposable = RxHelper.compose(songPaths.subscribeOn(AppSchedulers.io()), "", "")
                            .subscribe(PlaylistSongsConsumer(activity), DefaultErrorHandler.onErrorMissing)
                        register(disposable)
                    }
                }
            }

            R.id.moreItem7 -> {
                playList?.let { playList ->
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        val supportFragmentManager = activity.supportFragmentManager
                        // The new dialog gets the playlist in its arguments and is shown through
                        // the activity's supportFragmentManager, so it outlives this dismissed
                        // sheet.
                        val dialog = CreatePlaylistDialog()
                        dialog.arguments = bundleOf(StringDecoder.decode("", "") to playList)
                        DialogManager.showDialog(supportFragmentManager, dialog)
                    }
                }
            }

            R.id.moreItem4 -> {
                val activity = activity
                if (activity is AppCompatActivity) {
                    playList?.let { playList ->
                        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // mapOptional drops every emission for which AddedOutcomeMapper returns an
                        // empty Optional, so ErrorLogger only receives AddOutcome.Added values.
                        val disposable = m_2(
                            AddToPlaylistCallable(
                                activity,
                                playList
                            )
                        )
                            .mapOptional(AddedOutcomeMapper)
                            .subscribe(ErrorLogger, DefaultErrorHandler.onErrorMissing)
                        register(disposable)
                    }
                }
            }

            R.id.moreItem3 -> {
                if (activity != null) {
                    playList?.let { playList ->
                        val newPlaylist = playList.newInstance()
                        newPlaylist.paths.clear()
                        EditTagsActivity.editTags(requireActivity(), newPlaylist, true)
                    }
                    // Tracked whenever an activity exists, even if there is no playlist.
                    EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
        // Runs after every branch, including async ones that have only just subscribed, so the
        // sheet always closes on a click.
        dismissSafely()
    }
}
