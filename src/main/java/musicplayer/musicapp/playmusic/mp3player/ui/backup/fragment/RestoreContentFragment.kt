/*
 * Shows the backed-up playlists and songs that can be restored and lets the user pick which to
 * restore. The picks live in the activity-scoped RestoreSelectorViewModel's selectionFlow, which
 * the adapter's three callbacks change through `update`. onViewCreated wires the adapter, the
 * click listeners, a pre-draw listener and four observer coroutines on the view's lifecycle scope,
 * and onDestroyView undoes them. The companion functions take the fragment as a parameter and read
 * `binding` with `!!`, so they may only run while the view exists.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import app.sort.dialog.ClickDispatcher as ActionClickListener
import adapters.RestoreContentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch3.ViewClickListener
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dispatch.ClickDispatcher
import app.click.ClickDispatcher as ClickHandler
import analytics.EventTracker as CommonHelpers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreContentBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupRestorePlaylistDetailDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.LoadPlaylistSongsLambda
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import app.cloud.CloudPlaylistResolver
import strings.StringDecoder

class RestoreContentFragment : Fragment(R.layout.fragment_restore_content) {
    /**
     * Scoped to the host activity, so every fragment of that activity shares one selection, and it
     * survives when this view is recreated.
     */
    val viewModel: RestoreSelectorViewModel by activityViewModels()
    /**
     * Built once per fragment instance and reused across view recreations, so onDestroyView
     * detaches it from the RecyclerView instead of discarding it.
     */
    val adapter: RestoreContentAdapter by lazy {
        RestoreContentAdapter(::selectPlaylist, ::selectSong, ::showPlaylistDetail)
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; every `binding!!` outside that window
     * throws.
     */
    var binding: FragmentRestoreContentBinding? = null
    val locationOnScreen = IntArray(2)
    private var preDrawListener: RestoreContentPreDrawListener? = null
    /**
     * Returns the same array as `locationOnScreen`, not a copy, so a caller that writes into it
     * changes the shared array.
     */
    val location: IntArray get() = locationOnScreen

    fun updateSelectAll() = recalculateSelection(this)

    /**
     * Does nothing when the host is not an AppCompatActivity. Otherwise it passes the integer 1
     * and the playlist uuid as dialog arguments.
     */
    fun showPlaylistDetail(playlist: CloudPlaylist) {
        CommonHelpers.logEvent(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            val uuid = playlist.uuid
            val dialog = BackupRestorePlaylistDetailDialog()
            dialog.arguments = bundleOf(
                StringDecoder.decrypt("", "") to 1,
                StringDecoder.decrypt("", "") to uuid
            )
            DialogManager.show(appCompatActivity, dialog)
        }
    }

    /**
     * Toggles a playlist. Example: if P (songs a, b) is selected with songs {a, b, c}, tapping P
     * passes {a, b} to deselectSongs and removes P. If P is not selected, its id and any known
     * song names are added in one update.
     */
    fun selectPlaylist(playlist: CloudPlaylist) {
        // Read before the toggle, so the event below is logged only when the playlist becomes
        // selected.
        val containsPlaylist = viewModel.selection.value.selectedPlaylistIds.contains(playlist.uuid)
        val model = viewModel
        if (model.selectionFlow.value.selectedPlaylistIds.contains(playlist.uuid)) {
            // Deselecting a playlist also drops the songs that belong to it
            val songFileNames = model.findPlaylistSongFileNames(playlist.uuid)?.toSet() ?: emptySet()
            model.selectionFlow.update {
                val state = model.deselectSongs(it, songFileNames)
                state.copy(selectedPlaylistIds = state.selectedPlaylistIds - playlist.uuid)
            }
        } else {
            val songFileNames = CloudPlaylistResolver.resolve(playlist).songFileNames
            // MutableStateFlow.update may rerun its lambda if another writer races it, so the
            // lambda only computes a new state from `it`.
            model.selectionFlow.update {
                val playlistIds = it.selectedPlaylistIds + playlist.uuid
                var songs = it.selectedSongFileNames
                if (songFileNames != null) {
                    songs = songs + songFileNames
                }
                it.copy(playlistIds, songs)
            }
            // Song names of the playlist are not known yet, load them
            if (songFileNames == null) {
                // Runs in viewModelScope, so the song-name load continues even if this fragment's
                // view is destroyed first.
                model.viewModelScope.launch(block = LoadPlaylistSongsLambda(model, playlist, null))
            }
        }
        if (!containsPlaylist) {
            CommonHelpers.logEvent(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }
    }

    /**
     * Toggles one song. Example: with {a} selected, tapping b gives {a, b}, and tapping a passes
     * {a} to deselectSongs.
     */
    fun selectSong(song: CloudSong) {
        // Read before the update, so the event below is logged only when the song becomes
        // selected.
        val containsSong = viewModel.selection.value.selectedSongFileNames.contains(song.fileName)
        val model = viewModel
        model.selectionFlow.update {
            if (it.selectedSongFileNames.contains(song.fileName)) {
                model.deselectSongs(it, setOf(song.fileName))
            } else {
                it.copy(selectedSongFileNames = it.selectedSongFileNames + song.fileName)
            }
        }
        if (!containsSong) {
            CommonHelpers.logEvent(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }
    }

    /**
     * Overriding this means the layout id given to the Fragment constructor is not what gets
     * inflated. The view comes from the binding, inflated without attaching it to the parent.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflatedBinding = FragmentRestoreContentBinding.inflate(layoutInflater, viewGroup, false)
        this.binding = inflatedBinding
        val root = binding!!.root
        return root
    }

    override fun onDestroyView() {
        // The listener must be removed while `binding` is still set, because it sits on the
        // RecyclerView's tree observer.
        val matrix = preDrawListener
        if (matrix != null) {
            binding!!.recyclerView.getViewTreeObserver().removeOnPreDrawListener(matrix)
        }
        preDrawListener = null
        // Lets the RecyclerView release the lazily kept adapter before the binding is dropped.
        binding!!.recyclerView.setAdapter(null)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        CommonHelpers.logEvent(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        binding!!.recyclerView.setAdapter(adapter)
        binding!!.recyclerView.setAnimation(null)
        // With no item animator, list changes redraw directly instead of running change
        // animations.
        binding!!.recyclerView.setItemAnimator(null)
        binding!!.selectAllCheckBox.setOnClickListener(ViewClickListener(this, 16))
        binding!!.primaryAction.setOnClickListener(ActionClickListener(this, 18))
        binding!!.secondaryAction.setOnClickListener(ClickDispatcher(this, 11))
        binding!!.tertiaryAction.setOnClickListener(ClickHandler(this, 10))
        // Sets the top margin once before the first draw, based on whether the tabs are visible at
        // that moment.
        updateTopMargin()
        val listener = RestoreContentPreDrawListener(this)
        binding!!.recyclerView.getViewTreeObserver().addOnPreDrawListener(listener)
        preDrawListener = listener
        // Each observer runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ObserveListStateLambda(this@RestoreContentFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveSelectionLambda(this@RestoreContentFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveSelectedTabLambda(this@RestoreContentFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveHighlightLambda(this@RestoreContentFragment).invoke() }
    }

    // Moves the content below the activity's tabs when they are shown
    fun updateTopMargin() {
        // Returns silently when there is no view.
        val fragmentRestoreContentBinding = binding ?: return
        val restoreSelectorActivity = activity as? RestoreSelectorActivity
        var isTabVisible = false
        if (restoreSelectorActivity != null) {
            val tabLayout = restoreSelectorActivity.binding.tabLayout
            // 0 is View.VISIBLE.
            isTabVisible = tabLayout.getVisibility() == 0
        }
        // Visible tabs take the space_300 margin; hidden tabs, or a host that is not
        // RestoreSelectorActivity, take space_420.
        val dimensionPixelSize = resources.getDimensionPixelSize(if (isTabVisible) R.dimen.space_300 else R.dimen.space_420)
        val topContainer = fragmentRestoreContentBinding.topContainer
        // Assumes the container's parent gives it margin params; any other params type makes this
        // cast throw.
        val layoutParams2 = topContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = dimensionPixelSize
        topContainer.setLayoutParams(layoutParams2)
    }

    companion object {
        fun updateContentState(fragment: RestoreContentFragment, state: RestoreSelectorViewModel.RestoreState) = recordIt(fragment, state)

        fun updateSelectAll(fragment: RestoreContentFragment) = recalculateSelection(fragment)

        // Switches between the empty state and the list and tells the host activity whether there is content
        fun recordIt(fragment: RestoreContentFragment, state: RestoreSelectorViewModel.RestoreState) {
            // The list counts as empty only when both the shown playlists and the shown songs are
            // empty.
            val isEmpty = state.playlists.isEmpty() && state.songs.isEmpty()
            val isOnDevice = fragment.viewModel.selectedTab.value == RestoreSelectorViewModel.RestoreTab.OnDevice
            val isSourceEmpty = state.allPlaylists.isEmpty() && state.allSongs.isEmpty()
            // Example: on the OnDevice tab with no playlists or songs in allPlaylists/allSongs,
            // the first image and text set is used. Any other tab, or any item in either full
            // list, gets the second set.
            if (isOnDevice && isSourceEmpty) {
                fragment.binding!!.emptyImage.setImageResource(R.drawable.svg_restore_connect_drive)
                fragment.binding!!.emptySubImage.setImageResource(R.drawable.svg_restore_connect_device)
                fragment.binding!!.emptyText.setText(fragment.getString(R.string.one_drive))
            } else {
                fragment.binding!!.emptyImage.setImageResource(R.drawable.svg_restore_connect_dropbox)
                fragment.binding!!.emptySubImage.setImageResource(R.drawable.svg_restore_connect_dropbox_device)
                fragment.binding!!.emptyText.setText(fragment.getString(R.string.dropbox))
            }
            val emptyLayout = fragment.binding!!.emptyLayout
            // 0 is VISIBLE and 8 is GONE. The empty layout and the list are never shown together,
            // and select-all is hidden while empty.
            emptyLayout.setVisibility(if (isEmpty) 0 else 8)
            val recyclerView = fragment.binding!!.recyclerView
            recyclerView.setVisibility(if (!isEmpty) 0 else 8)
            val selectAllCheckBox = fragment.binding!!.selectAllCheckBox
            selectAllCheckBox.setVisibility(if (isEmpty) 8 else 0)
            val restoreSelectorActivity = fragment.activity as? RestoreSelectorActivity
            if (restoreSelectorActivity != null) {
                // The host's app bar is marked expanded only when there is content, then its
                // scroll behaviour is refreshed.
                restoreSelectorActivity.expanded = !isEmpty
                restoreSelectorActivity.updateAppBarScroll()
            }
        }

        fun recalculateSelection(fragment: RestoreContentFragment) {
            val selection = fragment.viewModel.selection.value
            val restoreState = fragment.viewModel.restoreState.value
            // The checkbox reacts through a click listener, so setting its checked state here does
            // not re-enter the select-all handler.
            fragment.binding!!.selectAllCheckBox.setChecked(selection.isAllSelected(restoreState))
        }
    }
}
