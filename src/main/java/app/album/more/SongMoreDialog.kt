/*
 * Presents a bottom-sheet menu of actions for one song. The companion's show() packs the song, an
 * optional context object and a flag into the fragment arguments, which lazy properties read back
 * later. onViewCreated trims or reveals menu items by the type of that context object, then sends
 * every item's click to onClick. onClick runs one action per view id, logs an event and dismisses
 * the sheet. The view binding exists only from createContentView to onDestroyView, so every
 * binding!! access must fall inside that window.
 */
package app.album.more

import app.album.more.DeferredTask as SongIdsTask
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import app.dispatch3.ActionInvoker
import app.dispatch4.ClearQueueDialog2
import app.dispatch6.DispatchSupplier
import app.fileutil.FileShareHelper
import app.hidden.ui.HiddenSongsDialog
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import app.ui.click.SongFileActions
import app.util2.MixedUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSongMoreBinding
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.RemovePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import strings.StringDecoder

class SongMoreDialog : BindingBottomSheet(), View.OnClickListener {

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        /**
         * Argument keys read back by the song, extra and showAddOption properties.
         */
        val KEY_SONG = StringDecoder.decode("", "")
        val KEY_EXTRA = StringDecoder.decode("", "")
        val KEY_SHOW_ACTIONS = StringDecoder.decode("", "")

        /**
         * Does nothing unless the context is an AppCompatActivity and a song is given; a null
         * extra is still stored in the bundle.
         */
        fun show(context: Context?, song: Song?, extra: Serializable? = null) {
            if (context !is AppCompatActivity || song == null) {
                return
            }
            val dialog = SongMoreDialog().apply {
                arguments = bundleOf(
                    StringDecoder.decode("", "") to song,
                    StringDecoder.decode("", "") to extra,
                    StringDecoder.decode("", "") to true
                )
            }
            DialogManager.showInActivity(context as Activity, dialog)
        }
    }

    /**
     * Set in createContentView and cleared in onDestroyView, so a detached sheet does not keep its
     * views alive.
     */
    var binding: DialogSongMoreBinding? = null

    /**
     * Lazy, so the arguments are read once on first access; later changes to arguments are not
     * seen.
     */
    val song: Song? by lazy {
        arguments?.get(KEY_SONG) as? Song
    }
    val extra: Serializable? by lazy {
        arguments?.getSerializable(KEY_EXTRA)
    }
    /**
     * Defaults to true both when arguments are missing and when the key is absent, so actionItem4
     * stays visible unless false was stored explicitly.
     */
    private val showAddOption by lazy {
        arguments?.getBoolean(KEY_SHOW_ACTIONS, true) ?: true
    }

    /**
     * Dereferences the binding, so this is only valid after createContentView has run.
     */
    override fun insetsView(): View? = binding!!.contentLayout

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return DialogSongMoreBinding.inflate(inflater, container, false).apply {
            binding = this
        }.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The type of extra decides the layout. An Album removes the actionItem07 entry, whose
        // click navigates by the song's albumId. An Artist removes actionItem08, which navigates
        // by artistId. A PlayQueue drops actionItem1 and reveals actionItem3. Any other type, or
        // null, leaves the layout unchanged.
        extra.let {
            when (it) {
                is Album -> binding!!.contentLayout.removeView(
                    binding!!.contentLayout.findViewById(R.id.actionItem07)
                )
                is Artist -> binding!!.contentLayout.removeView(
                    binding!!.contentLayout.findViewById(R.id.actionItem08)
                )
                is PlayQueue -> {
                    binding!!.contentLayout.removeView(binding!!.actionItem1)
                    binding!!.actionItem3.visibility = View.VISIBLE
                }
                is PlayList -> {
                    // actionItem2 is hidden only for a special playlist that is not the favorites
                    // one. For example, a special playlist with SPECIAL_ID_FAVORITE shows it,
                    // another special id hides it, and any ordinary playlist shows it.
                    val playList = (extra as PlayList)
                    if (playList.isSpecial) {
                        if ((extra as PlayList).id != PlayList.SPECIAL_ID_FAVORITE) {
                            binding!!.actionItem2.visibility = View.GONE
                        } else {
                            binding!!.actionItem2.visibility = View.VISIBLE
                        }
                    } else {
                        binding!!.actionItem2.visibility = View.VISIBLE
                    }
                }
            }
        }


        // Runs after the removals above, so removed items get no listener. Only direct children of
        // contentLayout that are MoreActionItem are wired here.
        binding!!.contentLayout.iterator().forEach {
            if (it is MoreActionItem) {
                it.setOnClickListener(this)
            }
        }

        // These three views are wired by hand in addition to the loop above.
        binding!!.iconView2.setOnClickListener(this)
        binding!!.iconView1.setOnClickListener(this)
        binding!!.actionItem4.setOnClickListener(this)

        // With a null song the text views keep their layout defaults.
        song?.let {
            binding!!.footerText.text = it.title
            binding!!.titleText.text = it.artistName
        }

        MixedUtils.loadImage(song, binding!!.coverImage)

        // Hides actionItem4 after it was given a listener, so it stays wired but cannot be tapped.
        if (!showAddOption) {
            binding!!.actionItem4.visibility = View.GONE
        }
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Each branch performs one action and logs an event, and then the sheet is dismissed. An id
     * with no branch also dismisses it. A branch that returns early, for example when the activity
     * is gone, the fragment manager is missing or the extra is not a PlayList, leaves the sheet
     * open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Shares the song file by its path, using the fragment's context.
            2131362966 -> {
                song?.let {
                    FileShareHelper.shareFile(context, it.path)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Opens the song detail sheet through the activity's fragment manager; the song must
            // be non-null here.
            R.id.first_image -> {
                val supportFragmentManager =
                    ((activity as AppCompatActivity)).supportFragmentManager ?: return
                SongDetailDialog.launcher.show(supportFragmentManager, song!!)

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Passes the song's albumId to openSongDetail.
            R.id.actionItem07 -> {
                val activity = activity ?: return
                song?.let {
                    AppNavigator.openSongDetail(activity, it.albumId)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Passes the song's artistId to openAlbumDetail.
            R.id.actionItem08 -> {
                val activity = activity ?: return
                song?.let {
                    AppNavigator.openAlbumDetail(activity, it.artistId)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Both tag-editing branches call editTags with the same song and differ only in the
            // boolean they pass: false here and true for moreItem3.
            R.id.actionItem06 -> {
                val activity = activity ?: return
                song?.let {
                    AppNavigator.editTags(activity, it, false)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.moreItem3 -> {
                val activity = activity ?: return
                song?.let {
                    AppNavigator.editTags(activity, it, true)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Acts only when the sheet was opened with a PlayList as extra. It removes this single
            // song from that playlist by the playlist's id.
            2131361904 -> {
                if (song == null || extra == null || extra !is PlayList) {
                    return
                }
                val activity = activity ?: return
                RemovePlaylistDialog.Factory.show(
                    activity, (extra as PlayList).id, arrayListOf(song!!)
                )
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Deletion needs an AppCompatActivity and a song. If either is missing, the event is
            // still logged and the sheet dismissed.
            2131361890 -> {
                val activity = activity as? AppCompatActivity
                if (activity != null) {
                    song?.let {
                        DeleteSongCompat.delete(activity, listOf(it))
                    }
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Unlike the first share branch, this one also passes the song title.
            R.id.actionItem09 -> {
                song?.let {
                    SongFileActions.shareSong(context, it.path, it.title)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Opens a confirmation dialog labelled with the song title, or an empty label when
            // there is no song. Its confirm handler wraps both this sheet and the new dialog, so
            // the handler keeps a reference to this sheet after it is dismissed.
            R.id.context_oceanfork -> {
                val supportFragmentManager = activity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    ClearQueueDialog2.Factory.newInstance(
                        supportFragmentManager, song?.title ?: ""
                    ).apply {
                        onConfirm = SongAddedToastAction(this@SongMoreDialog, this)
                    }
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Hands a one-element id array with this song's id to ActionInvoker, with this sheet
            // as the first argument.
            2131361896 -> {
                song?.let {
                    ActionInvoker.execute(DispatchSupplier(this, longArrayOf(it.id)))
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // The playlist picker receives a one-element list of file paths, not song ids, and
            // null as its third argument.
            R.id.moreItem1 -> {
                song?.let {
                    val paths = arrayListOf(it.path)
                    val shownFragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
                    if (shownFragmentManager != null) {
                        AddToPlaylistDialog.show(shownFragmentManager, paths, null)
                    }
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Same pattern as the DispatchSupplier branch, but it runs a SongIdsTask with this
            // song's single id.
            2131361888 -> {
                song?.let {
                    ActionInvoker.execute(SongIdsTask(this, longArrayOf(it.id)))
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Returns without dismissing when the activity is not an AppCompatActivity. Otherwise
            // it shows the hidden-songs dialog for this song.
            R.id.actionItem6 -> {
                val supportFragmentManager =
                    (activity as? AppCompatActivity)?.supportFragmentManager ?: return
                song?.let {
                    HiddenSongsDialog.show(supportFragmentManager, it, null)
                }

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            else -> {}
        }
        // Reached by every branch that did not return early, so a completed action always closes
        // the menu.
        dismissSafely()
    }
}
