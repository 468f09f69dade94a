/*
 * Hosts two swipeable pages under a tab bar: page 0 is NetSearchPicFragment and page 1 is
 * GalleryFragment, and both receive this fragment's parcelable argument under ARGS_KEY.
 * PickPageTransformer replaces the default horizontal slide with a vertical, fading motion. It
 * also runs the storage permission flow for the gallery page. showDialog displays the denied
 * dialog, and dismissing it triggers onDismiss, which requests the permission through
 * pickLauncher. The result comes back via PermissionResultListener to onPermissionResult, which
 * updates the gallery child.
 */
package app.valralix

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickActionListener
import app.dispatch5.SwitchCallback
import app.model2.BindingFragment
import app.gallery.GalleryFragment
import app.prefs.DeviceStorageUtils
import app.prefs.ViewUtils
import app.storage.permission.StoragePermissionDeniedDialog
import strings.StringDecoder
import com.google.android.material.tabs.TabLayoutMediator
import dev.android.player.app.business.dialog.DialogManager
import kotlin.math.sin
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentPickPicContainerBinding

class PickPicContainerFragment: BindingFragment<FragmentPickPicContainerBinding>(), GalleryFragment.PermissionCallback,
    StoragePermissionDeniedDialog.PermissionDialogListener {

    /**
     * Must be registered before the fragment is created, which is why it is a property initializer
     * rather than set up in onViewReady.
     */
    val pickLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultListener(this))

    companion object {
        val ARGS_KEY: String = StringDecoder.decode("", "")
    }

    override fun onViewReady(v: View, savedInstanceState: Bundle?) {
        val binding = binding as FragmentPickPicContainerBinding

        binding.toolbar.setNavigationOnClickListener(ClickActionListener(this, 11))

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsTopMarginListener())

        binding.pager.setAdapter(PickPicPagerAdapter(this))
        // With only two pages, a limit of 2 keeps both pages created while either is shown.
        binding.pager.setOffscreenPageLimit(2)
        binding.pager.setPageTransformer(PickPageTransformer())

        TabLayoutMediator(binding.tabLayout, binding.pager, SwitchCallback(this, 6)).attach()

        binding.tabLayout.addOnTabSelectedListener(TabHighlightListener())
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentPickPicContainerBinding {
        return FragmentPickPicContainerBinding.inflate(inflater)
    }

    override fun onPermissionResult(z: Boolean) {
        // If no child has this tag, or it is not a GalleryFragment, the result is dropped.
        val fragmentTag = StringDecoder.decode("", "")
        (getChildFragmentManager().findFragmentByTag(fragmentTag) as? GalleryFragment)?.let { untypedFragment ->
            if(!z) {
                (untypedFragment as GalleryFragment).showPermissionRequired()
            } else {
                val i = DeviceStorageUtils.getStorageType(untypedFragment.requireContext())
                // Storage type 2 also sets the shared needsRefresh flag before the reload.
                if(i == 2) {
                    GalleryFragment.needsRefresh = true
                }
                untypedFragment.reloadContent()
            }
        }
    }

    override fun onDismiss() {
        // Requests the permission returned by getAudioPermission; the answer arrives in
        // PermissionResultListener.
        pickLauncher.launch(DeviceStorageUtils.getAudioPermission())
    }

    override fun showDialog() {
        val storagePermissionDeniedDialog = StoragePermissionDeniedDialog()
        DialogManager.showDialog(getChildFragmentManager(), storagePermissionDeniedDialog)
    }

    inner class PickPicPagerAdapter(fragment: PickPicContainerFragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Reads the outer fragment's arguments, as this is an inner class; the value goes into
            // a fresh Bundle for each child only when present.
            val uri = arguments?.getParcelable<Parcelable>(ARGS_KEY)
            // Position 1 is the gallery; any other position, in practice 0, is the web search
            // page.
            val fragment = if(position == 1) GalleryFragment() else NetSearchPicFragment()
            if(uri != null) {
                val bundle = Bundle()
                bundle.putParcelable(ARGS_KEY, uri)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    class PickPageTransformer: ViewPager2.PageTransformer {

        override fun transformPage(page: View, position: Float) {
            // Cancels the pager's own horizontal offset so pages stay in place and move only
            // vertically; the sign flips in right-to-left layouts, where the pager's direction is
            // mirrored.
            if (ViewUtils.isRtl(page)) {
                page.translationX = page.width * position
            } else {
                page.translationX = -position * page.width
            }

            if (position < -1f) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f
            } else if (position <= 0f) { // [-1,0]
                page.alpha = 1f

                // E.g. at position -0.5, sin(-1.3π) ≈ 0.809, so translationY ≈ 40.4 + 130 = 170.4
                // and alpha ends at 0.5.
                val sineValue: Float = sin(Math.PI * position * 2.6).toFloat()

                page.translationY = (sineValue * 50) + (-260*position)

                page.alpha = 1 + position

            } else if (position <= 1f) { // [0,1]
                // This page is moving out to the right
                page.alpha = 1f

                val sineValue: Float = sin(Math.PI * position * 2.6).toFloat()

                // E.g. at position 0.5, sin(1.3π) ≈ -0.809, so translationY ≈ -40.4 + 130 = 89.6
                // and alpha ends at 0.5.
                page.translationY = (sineValue * 50) + (260*position)

                page.alpha = 1 - position
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
            }



            // A page with zero alpha, including one exactly at position -1 or 1, is made GONE so
            // it takes no space or touches.
            val visibility = page.alpha != 0f

            page.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }
}
