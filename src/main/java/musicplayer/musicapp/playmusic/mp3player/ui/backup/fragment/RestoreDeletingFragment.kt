/*
 * Shows a deleting screen with a cancel button, a status message followed by animated dots, and a
 * blurred snapshot of what lies behind the root view. onViewCreated wires cancel to the
 * activity-scoped view model and captures the snapshot once layout is done. It also drives the
 * dots from both an endless animator and the view model's progress flow. updateSpannedText is the
 * only writer of the animated subtitle. onDestroyView tears down the animator, bitmap and binding.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.graphics.applyCanvas
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.text.StringUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreDeletingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

class RestoreDeletingFragment : Fragment() {

    val viewModel by activityViewModels<RestoreSelectorViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that runs after the view is gone must
     * read it null-safely, as updateSpannedText and the blur coroutine do.
     */
    var binding: FragmentRestoreDeletingBinding? = null

    /**
     * Text that the dots follow. It is empty until onViewCreated loads it and is written back as
     * plain text in onDestroyView.
     */
    private var message = ""
    var step = -1
    private var animator: ValueAnimator? = null

    private var snapshot: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentRestoreDeletingBinding.inflate(inflater, container, false).also { binding = it }.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.actionButton.setOnClickListener { viewModel.cancelMarkAsDeleted() }

        // A view that is not yet laid out has zero size, which captureView rejects, so capture
        // waits for the first layout pass. The listener removes itself so that it runs only once.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    captureView(this@RestoreDeletingFragment,v)
                }
            })
        } else {
            captureView(this,view)
        }

        // Progress values are shown as a dot count, clamped to 0..3 in updateSpannedText.
        // Collection stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.markAsDeletedProgress.collect { progress ->
                updateSpannedText(progress)
            }
        }

        message = getString(R.string.restore_text8)
        updateSpannedText(1)
        step = 1

        // Steps linearly through 0, 1, 2 and 3 over 3000 ms and restarts forever, so each count
        // shows for about 750 ms. It shares the subtitle with the progress flow, and the latest
        // write wins.
        if (animator?.isRunning != true) {
            animator = ValueAnimator.ofInt(0, 1, 2, 3).also {
                it.interpolator = LinearInterpolator()
                it.duration = 3000
                it.repeatCount = ValueAnimator.INFINITE
                it.repeatMode = ValueAnimator.RESTART
                it.addUpdateListener { animation ->
                    updateSpannedText(animation.animatedValue as Int)
                }
                it.start()
            }
        }
    }

    /**
     * Cancels the animator before the binding is dropped, so no later update reaches a stale view,
     * and resets the subtitle to the message without the hiding span.
     */
    override fun onDestroyView() {
        animator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        animator = null

        binding?.subtitleText?.text = message

        snapshot?.recycle()
        snapshot = null

        binding = null
        super.onDestroyView()
    }

    /**
     * Appends a suffix built by StringUtils.repeat to the message, then colours everything past
     * the first value suffix characters with colour 0, which is fully transparent, so the hidden
     * text keeps its width. Example: a message of length 10 with value 2 hides from index 12 to
     * the end. Errors are printed, not thrown.
     */
    fun updateSpannedText(value: Int) {
        val binding = binding ?: return

        try {
            val text = "$message${StringUtils.repeat(3, strings.StringDecoder.i("", ""))}"
            val spannedText = SpannableString(text)

            // Hide the trailing characters beyond the current step
            val start = message.length + value.coerceIn(0, 3)
            if (start < spannedText.length) spannedText.setSpan(ForegroundColorSpan(0), start, spannedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.subtitleText.text = spannedText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Draws the window's decor view into a bitmap cropped to this view's on-window rectangle
         * while the view is hidden. It then blurs that bitmap on the view lifecycle scope and
         * fades it into snapshotView.
         */
        private fun captureView(fragment:RestoreDeletingFragment,view: View) {
            val activity = fragment.activity ?: return
            if (view.width == 0 || view.height == 0) return

            val decorView = activity.window.decorView

            val location = IntArray(2)
            view.getLocationInWindow(location)

            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height

            // The crop is clamped to the decor view, so left -20 and right 300 give a crop from 0
            // to 300. An empty result means the view lies fully outside the window, and nothing is
            // captured.
            val sl = if (left < 0) 0 else left
            val st = if (top < 0) 0 else top
            val sr = if (right > decorView.width) decorView.width else right
            val sb = if (bottom > decorView.height) decorView.height else bottom

            if (sr <= sl || sb <= st) return

            val bitmap = runCatching {
                // Hiding the view keeps it out of its own background. The finally block restores
                // visibility even if bitmap creation throws, and runCatching turns that failure
                // into null.
                view.visibility = View.INVISIBLE

                return@runCatching try {
                    val width = sr - sl
                    val height = sb - st

                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).applyCanvas {
                        // Shifts the canvas so that the crop's top-left corner, adjusted for the
                        // decor view's scroll, lands at the bitmap's origin.
                        translate((-(sl + decorView.scrollX)).toFloat(), (-(st + decorView.scrollY)).toFloat())
                        decorView.draw(this)
                    }
                } finally {
                    view.visibility = View.VISIBLE
                }
            }.getOrNull()

            fragment.snapshot = bitmap
            if (bitmap != null) {
                fragment.snapshot = null

                // The radius scales with density. Density 3 gives 30*3/3 = 30, density 1 gives 10,
                // and density 0.75 gives 7.5, which rounds to 8. The result is kept within 5..30.
                val radius = (30 * fragment.resources.displayMetrics.density / 3f).roundToInt().coerceIn(5, 30)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // When blurBackground yields null, the snapshot view is cleared and removed
                    // from layout instead of showing an unblurred image.
                    val blurredBitmap = bitmap.blurBackground(radius)
                    if (blurredBitmap != null) {
                        fragment.binding?.let {
                            it.snapshotView.setImageBitmap(blurredBitmap)
                            it.snapshotView.animateAlpha(1f)
                        }
                    } else {
                        fragment.binding?.snapshotView?.run {
                            setImageBitmap(null)
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

}
