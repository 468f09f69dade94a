/*
 * Shows a bottom sheet that downloads a picture from a URL in the fragment arguments, fits it into
 * a square preview and lets the user choose what to do with it. onViewCreated plays an animation
 * with the button disabled, then fetches the file and its size on the IO dispatcher under a
 * 30-second timeout. On success applyImageScale sizes the image view and the local file is loaded
 * into it; when that load starts, the animation is swapped for the image and the button is
 * enabled. Failures go through showLoadFailure, which dismisses the sheet. The fetched imageInfo
 * is shared by the button handler and the picker result callback, and shouldRetry makes the next
 * onResume dismiss the sheet.
 */
package app.pelnorix

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.toast.ToastCompat
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.cache.CommonUtils
import app.image2.ImageLoadListener
import app.media.MediaUtils
import app.prefs.ScreenUtils
import app.typeface.SharedHelpers
import app.util2.MixedUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import contract.PickImageContract
import dev.android.player.app.business.dialog.BindingBottomSheet
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNetPicUseBinding
import strings.StringDecoder

class NetPicUseDialog : BindingBottomSheet() {
    private var binding: DialogNetPicUseBinding? = null

    companion object {
        /**
         * Makes failure handling happen at least 2000 ms after startTime. A failure 500 ms in
         * posts showLoadFailure on the button with a 1500 ms delay, while one 2500 ms in runs it
         * at once; posting on a view runs the callback on the main thread.
         */
        private fun finishLoadAfterDelay(dialog: NetPicUseDialog, startTime: Long, activity: FragmentActivity) {
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed < 2000) {
                dialog.binding!!.button.postDelayed({
                    dialog.showLoadFailure(activity)
                }, 2000 - elapsed)
            } else {
                dialog.showLoadFailure(activity)
            }
        }

        // Fits the image into the square area while keeping its aspect ratio
        private fun applyImageScale(dialog: NetPicUseDialog, info: ImageInfo) {
            val originalWidth = info.width
            val originalHeight = info.height
            val availableWidth = dialog.binding!!.animationView.width
            // This is the height the image would have at the area's full width; a 1000x2000 image
            // in a 500 px area gives 1000.
            val scaledHeight = (availableWidth.toFloat() / originalWidth * originalHeight.toFloat()).toInt()
            // Images taller than the square are shown whole inside it, and the others fill it and
            // are cropped.
            if (scaledHeight > availableWidth) {
                dialog.binding!!.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                dialog.binding!!.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val layoutParams = dialog.binding!!.imageView.layoutParams
            // The height is capped at the square side and the width follows the aspect ratio. The
            // 1000x2000 image in 500 px gets 500 high and 250 wide, while a 2000x1000 one gets 250
            // high and 500 wide.
            layoutParams.height = minOf(scaledHeight, availableWidth)
            layoutParams.width = ((layoutParams.height.toFloat() / originalHeight.toFloat()) * originalWidth.toFloat()).toInt()
            dialog.binding!!.imageView.layoutParams = layoutParams
        }

        /**
         * Glide's submit at original size returns a future for the cached file, and get() blocks
         * the calling thread until the download ends, so callers run this on the IO dispatcher.
         * Cancelling the coroutine cancels the future, and a failed download resumes the coroutine
         * with its exception.
         */
        suspend fun loadImageFile(dialog: NetPicUseDialog, context: Context, url: String): File? = suspendCancellableCoroutine { cont ->
            val future = Glide.with(context).download(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            cont.invokeOnCancellation {
                future.cancel(true)
            }
            try {
                cont.resume(future.get())
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
    }

    /**
     * Stays null until the fetch in onViewCreated returns a result, and stays null if that fetch
     * fails. The button handler and the picker result both read its file.
     */
    var imageInfo: ImageInfo? = null

    /** Set once the crop of the picture has been started. */
    var isFirst: Boolean = false
    /**
     * Set by any choice in the picker sheet and cleared on every resume.
     */
    private var shouldRetry: Boolean = false

    class ImageInfo(val imageFile: File, val width: Int, val height: Int)


    /**
     * The binding is non-null only from this call until onDestroyView clears it.
     */
    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DialogNetPicUseBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    var imagePickerLauncher: ActivityResultLauncher<android.content.Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate.
        imagePickerLauncher =
            this.registerForActivityResult(PickImageContract(), ActivityResultCallback<Uri?> { resultUri ->
                val args = arguments ?: return@ActivityResultCallback
                // A null Uri means nothing was picked. Otherwise the picked Uri, the URL from the
                // arguments and the downloaded file go to setBackgroundWallpaper.
                if (isAdded && resultUri != null) {
                    val imageUrl = args.getString(StringDecoder.decode("", ""))
                    val imageFile = imageInfo?.imageFile
                    setBackgroundWallpaper(resultUri, imageUrl!!, imageFile)
                }
            })
    }

    private fun showLoadFailure(activity: FragmentActivity) {
        // Acts only while the fragment is attached and its dialog is visible, so a late failure
        // after the sheet has closed does nothing.
        if (isAdded && dialog?.isShowing == true) {
            ToastCompat.c(activity, 2131952290, false).g()
            dismissSafely()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (shouldRetry) {
            try {
                if (this.isAdded) {
                    dismissSafely()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        shouldRetry = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animationLayoutParams = binding!!.animationView.layoutParams
        // Makes the animation area a square as wide as the screen minus a dimension resource;
        // applyImageScale later uses its width as the square side.
        val targetSize = ScreenUtils.getScreenWidth(view.context) - MediaUtils.getFragmentDimenPx(2131165842, this)
        animationLayoutParams.width = targetSize
        animationLayoutParams.height = targetSize
        binding!!.animationView.layoutParams = animationLayoutParams
        binding!!.animationView.setAnimation(StringDecoder.decode("", ""))
        binding!!.animationView.playAnimation()
        // The button stays dimmed and disabled until the image starts loading.
        binding!!.button.isEnabled = false
        binding!!.button.alpha = 0.2f
        val activity = this.activity ?: return
        val imageUrl = arguments?.getString(StringDecoder.decode("", ""))
        // A missing or empty URL dismisses the sheet; exceptions from dismissing are only logged.
        if (TextUtils.isEmpty(imageUrl)) {
            try {
                dismissSafely()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        CommonUtils.getLifecycleScope(this).launch {
            try {
                val startTime = System.currentTimeMillis()
                // withTimeout cancels the fetch after 30 s and throws
                // TimeoutCancellationException, which is caught below.
                imageInfo = withTimeout(30_000) {
                    withContext(Dispatchers.IO) { fetchImageInfoJob(this@NetPicUseDialog, activity, imageUrl!!) }
                }

                val info = imageInfo
                if (info != null) {
                    applyImageScale(this@NetPicUseDialog, info)
                    // The preview is loaded from the downloaded local file, not from the URL.
                    MixedUtils.loadImageInto(object : ImageLoadListener() {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            val drawable = resource as Drawable
                            return false
                        }

                        // Reveals the image and enables the button, but only while the dialog is
                        // showing.
                        override fun onLoadStarted() {
                            if (this@NetPicUseDialog.dialog?.isShowing == true) {
                                binding!!.animationView.visibility = View.GONE
                                binding!!.imageView.visibility = View.VISIBLE
                                binding!!.button.isEnabled = true
                                binding!!.button.alpha = 1f
                            }
                        }

                        // A failed display is handled like a failed fetch, with the same
                        // two-second minimum counted from startTime.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            if (this@NetPicUseDialog.dialog?.isShowing == true) {
                                finishLoadAfterDelay(this@NetPicUseDialog, startTime, activity)
                            }
                            return super.onLoadFailed(e, model, target, isFirstResource)
                        }
                    }, binding!!.imageView, MixedUtils.optionsFor(info.imageFile), info.imageFile)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    // A null result, meaning no file or unreadable bounds, ends in the delayed
                    // failure.
                    finishLoadAfterDelay(this@NetPicUseDialog, startTime, activity)
                }
            } catch (e: TimeoutCancellationException) {
                e.printStackTrace()
                showLoadFailure(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                showLoadFailure(activity)
            }
        }
        // The button does nothing until imageInfo is set; after that it passes the downloaded file
        // to showImagePickerDialog.
        binding!!.button.setOnClickListener {
            val currentActivity = this@NetPicUseDialog.activity
            if (isAdded && currentActivity != null && imageInfo != null) {
                showImagePickerDialog(imageInfo!!.imageFile, object : PickImageBottomSheetDialog.Callback {
                    override fun onPick(type: Int) {
                        // Any choice marks the sheet to be dismissed on the next onResume, but
                        // only type 2 starts the gallery pick.
                        this@NetPicUseDialog.shouldRetry = true
                        val currentActivity2 = this@NetPicUseDialog.activity
                        if (this@NetPicUseDialog.isAdded && currentActivity2 != null && type == 2) {
                            pickImageFromGallery { currentActivity2.launchPickerAndSetBackgroundWallpaper() }
                        }
                    }
                })
            }
        }
    }
}
