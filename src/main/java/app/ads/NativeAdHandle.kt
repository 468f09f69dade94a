package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.base.BaseScreen

/** A native ad slot as the screens drive it: load, show into a parent, release. */
interface NativeAdHandle {
    fun isLoaded(): Boolean

    fun show(activity: Context, parent: ViewGroup)

    fun setAdChoicesPlacement(placement: Int)

    fun release(activity: Activity)

    fun setListener(listener: BaseScreen?)

    fun load(activity: Context)
}
