/*
 * Asks for storage permission when needed, then reads the device's pictures off the main thread
 * into albumModel and shows them through the folder and photo lists. The reloading flag stops
 * loads from overlapping and is reset with the view, because the load runs in the view's coroutine
 * scope. Static flags in the companion let a later resume start a fresh load, or skip the
 * permission prompt. Picking a folder fills selectedList with its pictures, and finishing a pick
 * sends the first selected picture to the crop launcher.
 */
package app.gallery

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.click.ProviderFunction
import app.gallery2.AlbumAdapter
import app.gallery2.PhotoAdapter
import app.prefs.DeviceStorageUtils
import app.storage.permission.UcropResultCallback
import dev.android.player.framework.ucrop.UCropIntents
import dev.drojian.gallery.models.album.entity.Photo
import dev.drojian.gallery.ui.widget.PressedTextView
import gallery.album.SelectedPhotos
import gallery.model.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R

/** The picture picker: the device's pictures by folder, for a cover or a theme background. */
class GalleryFragment : Fragment(), View.OnClickListener, PhotoAdapter.PhotoActionListener,
    AlbumAdapter.AlbumSelectListener {

    /** Hosts that can show the "storage permission denied" dialog. */
    interface PermissionDialogListener {
        fun showGalleryDialog()
    }

    /** The activity that hosts the picker on its own. */
    interface Listener : PermissionDialogListener

    /** A parent fragment that hosts the picker as one of its pages. */
    interface PermissionCallback : PermissionDialogListener {
        /**
         * A parent fragment implements only showDialog; the gallery-dialog request reaches it
         * through the default below.
         */
        fun showDialog()

        override fun showGalleryDialog() = showDialog()
    }

    /** The picture folders found on the device; the first holds every picture. */
    class AlbumModel {
        val album = Album()
    }

    class Album {
        /**
         * Replaced as a whole on each load; when any picture exists, index 0 is the all-pictures
         * folder.
         */
        val albumItems = ArrayList<AlbumItem>()
    }

    val albumModel = AlbumModel()
    /**
     * The pictures of the folder picked last; onItemSelected swaps its contents.
     */
    val selectedList = ArrayList<Any>()
    val albumList = ArrayList<Any>()

    /**
     * Set when the permission-required state is shown, cleared when permission is granted.
     */
    var isLoaded = false
    /**
     * True while a load runs; reloadContent returns early while it is set.
     */
    var reloading = false

    var emptyView: View? = null
    var progressView: View? = null
    var overlayView: View? = null
    var headerLayout: View? = null
    var coverImage: ImageView? = null
    var infoLayout: LinearLayout? = null
    var titleView: PressedTextView? = null
    var subtitleView: PressedTextView? = null
    var actionView: PressedTextView? = null
    var countView: TextView? = null
    var photoRecycler: RecyclerView? = null
    var albumRecycler: RecyclerView? = null
    var photoAdapter: PhotoAdapter? = null
    var albumAdapter: AlbumAdapter? = null

    /** The view that covers the list while pictures load. */
    val spanCountProvider: Lazy<View> = object : Lazy<View> {
        // Looked up through requireView on every access, so reading it without a view throws;
        // nothing is cached.
        override val value: View get() = findView(R.id.loading_view)
        // Reports whether the fragment has a view right now, not whether a value was ever
        // computed.
        override fun isInitialized() = view != null
    }

    /**
     * Registered while the fragment is constructed, since result launchers must be registered
     * before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean -> callbacks.PermissionResultCallback(this, 1).a(granted) }

    /** The crop of the picked picture; its result is the gallery's. */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UcropResultCallback<ActivityResult>(1, this))

    val hostActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    /** 1000 when the picker is a page of a parent fragment, 2000 when an activity hosts it. */
    val requestCode: Int
        get() = if (parentFragment is PermissionCallback) 1000 else 2000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.empty_view)
        progressView = view.findViewById(R.id.progress_view)
        overlayView = view.findViewById(R.id.overlay_view)
        headerLayout = view.findViewById(R.id.layout_info)
        overlayView?.setOnClickListener(this)
        // A state of 0 means no access: the prompt runs unless a denial was marked permanent, in
        // which case only the empty state shows.
        if (DeviceStorageUtils.getPermissionState(requireContext()) != 0) {
            reloadContent()
        } else if (!permissionPermanentlyDenied) {
            permissionLauncher.launch(DeviceStorageUtils.getStoragePermission())
        } else {
            showPermissionRequired()
        }
    }

    override fun onResume() {
        super.onResume()
        // Either static flag causes one reload on return; both are cleared first so the next
        // resume does not load again.
        if (needsRefresh || pendingReload) {
            needsRefresh = false
            pendingReload = false
            reloadContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's coroutine scope is cancelled with the view, so a load in flight never reaches
        // setRefreshing(false); clearing the flag lets the next view load.
        reloading = false
    }

    /**
     * Throws when there is no view; findViewById below gives null instead.
     */
    fun findView(id: Int): View = requireView().findViewById(id)

    fun findViewById(id: Int): View? = view?.findViewById(id)

    /** Loads the pictures again and rebuilds the lists. */
    fun reloadContent() {
        // Skips when a load already runs or the view is gone, since the launch needs
        // viewLifecycleOwner.
        if (reloading || view == null) return
        setRefreshing(true)
        // Only the application context goes into the IO work, so that work holds no reference to
        // the activity.
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the query runs on IO; the list update and the view changes after it run back on
            // the main thread.
            val albums = withContext(Dispatchers.IO) { loadAlbums(context) }
            albumModel.album.albumItems.clear()
            albumModel.album.albumItems.addAll(albums)
            setRefreshing(false)
            ProviderFunction(this@GalleryFragment, 11).invoke()
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        reloading = refreshing
        // Throws without a view, which is why reloadContent checks for one before calling this.
        spanCountProvider.value.visibility = if (refreshing) View.VISIBLE else View.GONE
        progressView?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    /** Shows the selected folder's name and the number of pictures picked. */
    fun refreshViews() {
        // Without an adapter the first folder is used; an index past the list, as when nothing
        // loaded, leaves the views as they were.
        val position = albumAdapter?.selectedPosition ?: 0
        val album = albumModel.album.albumItems.getOrNull(position) ?: return
        titleView?.text = album.title
        subtitleView?.text = album.photos.size.toString()
        val count = SelectedPhotos.selected.size
        countView?.text = count.toString()
        countView?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun showPermissionRequired() {
        isLoaded = true
        emptyView?.visibility = View.VISIBLE
        progressView?.visibility = View.GONE
    }

    fun onPermissionGranted() {
        // Clears the permanent-denial mark so later views prompt again, and resets isLoaded before
        // loading.
        permissionPermanentlyDenied = false
        isLoaded = false
        reloadContent()
    }

    fun onPermissionDenied() {
        showPermissionRequired()
    }

    fun onPermissionFinished() {
        // Reads the permission again instead of relying on a passed result; any nonzero state
        // counts as granted.
        if (DeviceStorageUtils.getPermissionState(requireContext()) != 0) onPermissionGranted() else onPermissionDenied()
    }

    /** Closes the folder list when it is open. */
    fun handleBackPressed(): Boolean {
        // Returns true only when a visible folder list was closed; a missing or hidden list leaves
        // the back press to the host.
        val list = albumRecycler ?: return false
        if (list.visibility != View.VISIBLE) return false
        toggleAlbumList(false)
        return true
    }

    private fun toggleAlbumList(show: Boolean) {
        albumRecycler?.visibility = if (show) View.VISIBLE else View.GONE
        // The overlay shows together with the list, so a tap outside the list closes it through
        // onClick.
        overlayView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // The action view finishes the pick, the overlay closes the folder list, and any other
        // clicked view opens or closes it.
        when (v.id) {
            R.id.iv_action -> finishWithSelection()
            R.id.overlay_view -> toggleAlbumList(false)
            else -> toggleAlbumList(albumRecycler?.visibility != View.VISIBLE)
        }
    }

    override fun onItemSelected(position: Int) {
        // A position outside the loaded folders is ignored.
        val album = albumModel.album.albumItems.getOrNull(position) ?: return
        selectedList.clear()
        selectedList.addAll(album.photos)
        // The whole list is redrawn because its contents were swapped.
        photoAdapter?.notifyDataSetChanged()
        toggleAlbumList(false)
        refreshViews()
    }

    override fun onCaptureClicked() {
    }

    override fun onSelectionChanged() {
        refreshViews()
        // In single-select mode one pick ends the picker at once and goes to the crop.
        if (photoAdapter?.singleSelected == true && SelectedPhotos.selected.isNotEmpty()) finishWithSelection()
    }

    override fun onSelectionLimitReached() {
    }

    /** Sends the first picked picture to the crop, whose result goes back to the caller. */
    private fun finishWithSelection() {
        // Does nothing with no pick, or once the fragment has no context.
        val photo = SelectedPhotos.selected.firstOrNull() ?: return
        val context = context ?: return
        cropLauncher.launch(UCropIntents.createIntentWithDefaults(context, photo.uri, null, false, 60))
    }

    /**
     * Kept in the companion so they outlive each fragment instance; onResume reads and clears the
     * first two.
     */
    companion object {
        @JvmField
        var needsRefresh = false

        @JvmField
        var pendingReload = false

        /**
         * When set, onViewCreated shows the permission-required state without prompting;
         * onPermissionGranted clears it.
         */
        @JvmField
        var permissionPermanentlyDenied = false

        /** Every picture on the device, newest first, as one "all" folder followed by one folder per directory. */
        fun loadAlbums(context: android.content.Context): List<AlbumItem> {
            val all = ArrayList<Photo>()
            // Insertion order keeps folders in the order of their newest picture, since rows
            // arrive newest first.
            val byFolder = LinkedHashMap<String, AlbumItem>()
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            // A null cursor skips the loop, so the result is empty.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: id, name, path, folder.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                    val photo = Photo(cursor.getString(1), uri, cursor.getString(2))
                    all.add(photo)
                    // A picture without a folder name is kept only in the all-pictures folder.
                    val folder = cursor.getString(3) ?: continue
                    // A folder's cover is its first, and so newest, picture.
                    byFolder.getOrPut(folder) { AlbumItem(folder, uri) }.photos.add(photo)
                }
            }
            if (all.isEmpty()) return emptyList()
            val result = ArrayList<AlbumItem>()
            // Example: pictures A in Camera, B in Screenshots, C in Camera, newest first, give All
            // [A, B, C] with cover A, then Camera [A, C], then Screenshots [B].
            result.add(AlbumItem(context.getString(R.string.gallery_all_pictures), all[0].uri).apply { photos.addAll(all) })
            result.addAll(byFolder.values)
            return result
        }
    }
}
