/*
 * Sets the host activity's window background from the cover drawable through
 * WindowBackgroundHelper, and skips this when the fragment is detached or no song is current.
 */
package app.nowplaying

import android.graphics.drawable.Drawable
import app.nowplaying.support.WindowBackgroundHelper

class WindowBgBindAction(
    private val mActivity: NowPlayingFullFragment,
    private val mDrawable: Drawable
) {
    fun run() {
        if (!mActivity.isAdded) {
            return
        }
        if (mActivity.currentSong != null) {
            val activity = mActivity.activity
            val window = activity?.window
            // The helper's result replaces cachedCover, which the next call passes back in with
            // the default background.
            mActivity.cachedCover = WindowBackgroundHelper.applyBackground(
                window,
                mDrawable,
                mActivity.cachedCover,
                mActivity.getDefaultBackground()
            )
        }
    }
}
