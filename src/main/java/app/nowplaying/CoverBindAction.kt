/*
 * Works on the fragment's shared state: it reads binding and firstLoad, and rewrites primaryCover,
 * secondaryCover, animator and firstLoad, so each call builds on the last one. Nothing happens
 * when the fragment is not added or its binding is null.
 */
package app.nowplaying

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * Puts the new cover drawable on the player; after the first load it swaps
 * the two cover views and runs the cover animator.
 */
class CoverBindAction(
    private val mActivity: NowPlayingFullFragment,
    private val mDrawable: Drawable
) {
    fun run() {
        if (!mActivity.isAdded) {
            return
        }
        val binding = mActivity.binding
        if (binding != null) {
            val secondCover = binding.secondCover
            val firstCover = binding.firstCover
            if (!mActivity.firstLoad) {
                // Primary alternates between the two views. For example, after the first load
                // primary is first and secondary is second; the next call makes primary second and
                // secondary first, so the new drawable goes on the other view.
                mActivity.primaryCover = if (mActivity.primaryCover === firstCover) secondCover else firstCover
                mActivity.secondaryCover = if (mActivity.secondaryCover !== firstCover) firstCover else secondCover
                if (mActivity.primaryCover != null) {
                    mActivity.primaryCover!!.setImageDrawable(mDrawable)
                }
                if (mActivity.animator == null) {
                    mActivity.animator =
                        ValueAnimator.ofFloat(0f, 1f)
                }
                if (mActivity.animator != null) {
                    // The animator is kept and reused across calls, so old listeners are cleared
                    // to leave one AlphaCrossfader per run.
                    mActivity.animator!!.removeAllUpdateListeners()
                }
                if (mActivity.animator != null) {
                    mActivity.animator!!.addUpdateListener(AlphaCrossfader(mActivity))
                }
                if (mActivity.animator != null) {
                    mActivity.animator!!.interpolator = LinearInterpolator()
                }
                if (mActivity.animator != null) {
                    mActivity.animator!!.setDuration(300)
                }
                if (mActivity.animator != null) {
                    mActivity.animator!!.start()
                }
            } else {
                mActivity.primaryCover = firstCover
                mActivity.secondaryCover = secondCover
                firstCover.setImageDrawable(mDrawable)
            }
            // Cleared on both paths, so only the very first bind skips the crossfade.
            mActivity.firstLoad = false
        }
    }
}
