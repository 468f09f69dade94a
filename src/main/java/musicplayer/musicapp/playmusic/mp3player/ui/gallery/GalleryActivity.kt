/*
 * Hosts a GalleryFragment and hands it the activity's callbacks: activity results, back presses
 * and permission outcomes. Each time, the fragment is found again by its tag, so nothing breaks
 * when it is absent. When the storage-permission-denied dialog is dismissed, the system permission
 * request runs through contentLauncher, and its answer goes to PermissionResultCallback.
 * onPermissionResult then tells the fragment about a denial, or about a grant after possibly
 * setting GalleryFragment.pendingReload. InsetsListener moves the view wired up in onCreate below
 * the status bar.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.gallery

import app.sort.dialog.ClickDispatcher
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.model2.ImmersiveActivity
import callbacks.PermissionResultCallback
import dev.android.player.app.business.dialog.DialogManager
import app.gallery.GalleryFragment
import musicplayer.musicapp.playmusic.mp3player.R
import app.storage.permission.StoragePermissionDeniedDialog
import app.prefs.DeviceStorageUtils

class GalleryActivity : ImmersiveActivity(), GalleryFragment.Listener, StoragePermissionDeniedDialog.PermissionDialogListener {
    /**
     * Registered during construction, which the activity result API requires before the activity
     * starts; the granted flag is passed to PermissionResultCallback together with initialIndex.
     */
    val contentLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        { granted: Boolean -> PermissionResultCallback(this, initialIndex).a(granted) })

    /**
     * Uses the same tag onCreate adds the fragment under; returns null before the fragment exists
     * or when the tag holds another type.
     */
    fun findFragment(): GalleryFragment? {
        return supportFragmentManager.findFragmentByTag(GalleryFragment.Companion::class.java.simpleName) as? GalleryFragment
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // The fragment gets every result after the base class has handled it; with no fragment
        // attached the result stops here.
        findFragment()?.onActivityResult(i, i2, intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findFragment()?.handleBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_gallery)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = GalleryFragment()
        fragment.arguments = intent.extras
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the saved one and adding again would stack a second copy; its arguments
        // are the launching intent's extras.
        if (bundle == null) transaction.add(2131362155, fragment, GalleryFragment.Companion::class.java.simpleName)
        transaction.commitAllowingStateLoss()
        val view = findViewById<View>(2131363146)
        view.setOnClickListener(ClickDispatcher(this, 8))
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener())
    }

    override fun onRequestPermissionsResult(i: Int, strArr: Array<String>, iArr: IntArray) {
        super.onRequestPermissionsResult(i, strArr, iArr)
        findFragment()
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * The flag is set before onPermissionGranted runs, so the fragment can already read
     * pendingReload when it reacts; a denial only calls onPermissionDenied.
     */
    override fun onPermissionResult(z: Boolean) {
        findFragment()?.let { galleryFragment ->
            if (!z) {
                galleryFragment.onPermissionDenied()
            } else {
                if (DeviceStorageUtils.getPermissionState(galleryFragment.requireContext()) == 2) {
                    GalleryFragment.pendingReload = true
                }
                galleryFragment.onPermissionGranted()
            }
        }
    }

    class InsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            // A 24px status bar gives a 24px top margin; returning CONSUMED stops the insets from
            // being passed on further.
            mlp.topMargin = insets.top
            view.layoutParams = mlp
            return WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDismiss() {
        val requestAudioPermission = DeviceStorageUtils.getStoragePermission()
        // The permission string comes from DeviceStorageUtils, and the answer arrives in the
        // contentLauncher callback.
        contentLauncher.launch(requestAudioPermission)
    }

    override fun showGalleryDialog() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager != null) {
            val dialog = StoragePermissionDeniedDialog()
            DialogManager.showDialog(fragmentManager, dialog)
        }
    }
}
