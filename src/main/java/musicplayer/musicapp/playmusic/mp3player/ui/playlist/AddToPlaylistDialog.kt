/*
 * Shows a bottom sheet that lists the user's playlists and adds a set of song paths to the one
 * tapped, or hands the paths to CreatePlaylistDialog2 when the create-new row is tapped. The
 * companion's show methods put the paths into the arguments bundle, and lists longer than 1000
 * also go into the static sharedPaths field. selectedPaths then reads sharedPaths when it is set,
 * and the bundle when it is not. onViewCreated attaches the adapter and subscribes to the
 * library's playlist stream, which refills the rows. Each row's click adds the paths, invalidates
 * the library, shows a toast and hides the sheet.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.SectionedAdapter
import app.typeface.SharedHelpers
import app.AppContextHolder
import app.library.db.PlaylistRepository
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import disposables.register
import errors.DefaultErrorHandler
import app.image2.ImageOptions
import app.util2.MixedUtils
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentAddPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemAddPlaylistViewBinding
import app.cache.CommonUtils as PredefinedPlaylists
import app.prefs.ResourceHelper
import app.security.IntegrityChecker
import setup.SetupHelper as ContextSetup
import strings.StringDecoder
import java.util.ArrayList
import java.util.Arrays

class AddToPlaylistDialog : BindingBottomSheet() {

    /**
     * Set in createContentView and cleared in onDestroyView, so it is non-null only while the
     * sheet's view exists.
     */
    var binding: FragmentAddPlaylistBinding? = null

    val adapter: PlaylistAdapter by lazy { PlaylistAdapter() }
    /** The paths of the songs to add, as the add task takes them. */
    fun selectedSongs(): MutableList<String> = selectedPaths.toMutableList()

    /**
     * Computed once, on first access, so changes to sharedPaths after that do not reach this
     * dialog. For 1500 paths, sharedPaths holds all 1500 while the bundle holds 1000, and this
     * returns the 1500. With neither sharedPaths nor arguments set, it is an empty list.
     */
    val selectedPaths: List<String> by lazy {
        sharedPaths ?: arguments?.getStringArrayList(ARG_PATHS_KEY).orEmpty()
    }


    /**
     * Keeps the binding so that onViewCreated and onDestroyView can reach the inflated views.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding = FragmentAddPlaylistBinding.inflate(inflater, parent, false)
        this.binding = binding
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Tamper check: part of the app signature must match the expected value
        try {
            val signature = IntegrityChecker.getSignature(context).substring(1975, 2006)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        ContextSetup.prepare(context)

        // createContentView runs before onViewCreated, so the binding is already set here.
        val binding = this.binding!!

        binding.recyclerView.apply {
            adapter = this@AddToPlaylistDialog.adapter
            setHasFixedSize(true)
        }

        // Each list the library emits replaces the adapter's rows, and errors go to the shared
        // error consumer instead of ending the app.
        val disposable = AppGlobals.Holder.musicLibrary.playlistList(
            true,
            false
        ).map { playlists ->
            playlists
        }.subscribe({ playlists ->
            adapter.setItems(playlists)
        }, DefaultErrorHandler.consumer)
        register(disposable)

        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Binds one of four row kinds: the create-new entry, the favorites list, playlists of type 3,
     * and ordinary playlists.
     */
    inner class PlaylistAdapter : SectionedAdapter<PlayList, PlaylistViewHolder>() {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
            val binding = ItemAddPlaylistViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PlaylistViewHolder(binding)

        }

        /**
         * Rows are recycled, so most branches set the enabled state, alpha and text on every bind
         * instead of relying on a fresh view.
         */
        override fun bindItem(holder: PlaylistViewHolder, position: Int) {

            val item = getItem(position)
            val binding = holder.binding
            // The holder's click listener reads this field, so it must be updated on every bind.
            holder.playlist = item
            val context = holder.itemView.context
            val titleText = binding.titleText
            val imageView = binding.imageView
            val subtitleText = binding.subtitleText
            val rootLayout = binding.rootLayout
            if (item.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                titleText.visibility = View.GONE
                rootLayout.isEnabled = true
                subtitleText.alpha = 1f
                subtitleText.text = context.getString(R.string.create_playlist)
                imageView.setImageResource(R.mipmap.ic_create_playlist)
            } else {
                titleText.visibility = View.VISIBLE
                val alpha: Float
                val isDisabled: Boolean
                when {
                    item.id == PlayList.SPECIAL_ID_FAVORITE -> {
                        imageView.setImageResource(R.mipmap.ic_favorite)
                        subtitleText.text = context.getString(R.string.favorite)
                        // Favorites are greyed out when they are non-empty and already hold every
                        // selected path. With favorites [a,b,c], selecting [a,b] disables the row
                        // and shows "all selected", while selecting [a,d] enables it and shows the
                        // song count. Empty favorites are never disabled.
                        isDisabled = item.paths?.isNotEmpty() == true && item.paths.orEmpty()
                            .containsAll(selectedPaths)
                        if (isDisabled) {
                            rootLayout.isEnabled = false
                            imageView.alpha = 0.3f
                            subtitleText.alpha = 0.3f
                            titleText.alpha = 0.3f
                            titleText.setText(R.string.all_selected)
                        } else {
                            rootLayout.isEnabled = true
                            imageView.alpha = 1.0f
                            subtitleText.alpha = 1.0f
                            titleText.alpha = 1.0f
                            titleText.text = ResourceHelper.getPluralString(
                                context,
                                R.plurals.Nsongs,
                                item.songCount
                            )
                        }
                    }
                    // Type 3 rows are always enabled and show the limited label instead of a song
                    // count.
                    item.type == 3 -> {
                        rootLayout.isEnabled = true
                        imageView.alpha = 1.0f
                        subtitleText.alpha = 1.0f
                        titleText.alpha = 1.0f
                        subtitleText.text = item.name

                        // getContext() is null once the fragment is detached, so the app-wide
                        // context stands in.
                        val playlists = PredefinedPlaylists.defaultPlaylists(
                            getContext() ?: AppContextHolder.appContext
                        )
                        val predefinedPlaylist = playlists.firstOrNull {
                            it.key == item.cover2
                        }
                        // The cover is loaded only when cover2 matches a predefined playlist key,
                        // and that playlist's drawable serves as placeholder, error and fallback
                        // image.
                        if (predefinedPlaylist != null) {
                            MixedUtils.loadCover(
                                null,
                                imageView, ImageOptions()
                                    .placeholder(predefinedPlaylist.drawableId)
                                    .error(predefinedPlaylist.drawableId)
                                    .fallback(predefinedPlaylist.drawableId),
                                item
                            )
                        }
                        titleText.text = getString(R.string.limited)
                    }
                    else -> {
                        subtitleText.text = item.name
                        // Uses the same greying rule as favorites: the row is disabled when the
                        // playlist is non-empty and already contains all the selected paths.
                        isDisabled = item.paths.isNotEmpty() && item.paths.containsAll(
                            selectedPaths
                        )
                        alpha = if (isDisabled) 0.3f else 1.0f
                        rootLayout.isEnabled = !isDisabled
                        imageView.alpha = alpha
                        subtitleText.alpha = alpha
                        titleText.alpha = alpha
                        titleText.text = if (isDisabled) getString(R.string.all_selected) else
                            ResourceHelper.getPluralString(
                                getContext(),
                                R.plurals.Nsongs,
                                item.songCount
                            )

                        MixedUtils.loadImage(item, imageView)
                    }
                }
            }
        }
    }


    /**
     * The click listener is attached once per holder and reads playlist at click time, so it
     * always acts on the row most recently bound.
     */
    inner class PlaylistViewHolder(val binding: ItemAddPlaylistViewBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        var playlist: PlayList? = null

        init {
            binding.rootLayout.setOnClickListener {
                launch() {
                    // The create-new row closes this sheet first, then opens the create dialog
                    // with the same paths. If the activity is gone, the dialog gets a null
                    // manager.
                    if (playlist!!.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                        hide()
                        CreatePlaylistDialog2.show(activity?.supportFragmentManager, selectedPaths, null)
                    } else {
                        selectedPaths.let { paths ->
                            PlaylistRepository.addToPlaylist2(playlist!!.id, selectedPaths, true)
                            // Invalidating the library makes its observers, including this
                            // dialog's subscription, reload the changed playlist.
                            AppGlobals.Holder.musicLibrary.invalidate()
                            // The count is the size of the selection, not the number of paths
                            // newly added, so selecting 3 paths reports 3 even when some were
                            // already in the playlist.
                            toast(
                                ResourceHelper.getPluralString(
                                    getContext(),
                                    R.plurals.NaddedToPlaylist,
                                    paths.size,
                                )
                            )
                            hide()
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun showInActivity(activity: AppCompatActivity, paths: List<String>) {
            AddToPlaylistDialog().apply {
                arguments = Bundle().apply {
                    // Over 1000 paths, the bundle keeps only the first 1000 and the full list
                    // lives in sharedPaths. selectedPaths prefers sharedPaths, so the dialog still
                    // sees every path.
                    if (paths.size > 1000) {
                        AddToPlaylistDialog.sharedPaths = paths
                        putStringArrayList(StringDecoder.decode("", ""), ArrayList(paths.take(1000)))
                    } else {
                        // Clears any list left by an earlier large call, since selectedPaths would
                        // otherwise pick up those stale paths.
                        AddToPlaylistDialog.sharedPaths = null
                        putStringArrayList(StringDecoder.decode("", ""), ArrayList(paths))
                    }
                }
            }.let { DialogManager.showInActivity(activity, it) }
        }

        fun showInFragmentManager(
            manager: FragmentManager,
            paths: List<String>,
            launcher: Pair<*, *>?
        ) {
            AddToPlaylistDialog().apply {
                arguments = Bundle().apply {
                    if (paths.size > 1000) {
                        AddToPlaylistDialog.sharedPaths = paths
                        putStringArrayList(StringDecoder.decode("", ""), ArrayList(paths.take(1000)))
                    } else {
                        AddToPlaylistDialog.sharedPaths = null
                        putStringArrayList(StringDecoder.decode("", ""), ArrayList(paths))
                    }
                    // The launcher pair is stored alongside the paths as a serializable argument.
                    putSerializable(StringDecoder.decode("", ""), launcher)
                }
            }.let { DialogManager.showDialog(manager, it) }
        }

        /** [showInFragmentManager], as most callers name it. */
        fun show(manager: FragmentManager, paths: List<String>, launcher: Pair<*, *>?) =
            showInFragmentManager(manager, paths, launcher)

        /** [showInActivity], as most callers name it. */
        fun show(activity: AppCompatActivity, paths: List<String>) = showInActivity(activity, paths)

        /**
         * A static field shared by every instance, and the last show call decides its value.
         */
        @JvmField
        var sharedPaths: List<String>? = null

        /**
         * Key that selectedPaths uses to read the path list from the arguments.
         */
        @JvmField
        val ARG_PATHS_KEY: String = StringDecoder.decode("", "")

        /** [ARG_PATHS_KEY], as the Java callers name it. */
        @JvmField
        val ARG_PATHS: String = ARG_PATHS_KEY

        @JvmField
        val ARG_PAIR_KEY: String = StringDecoder.decode("", "")
    }

}
