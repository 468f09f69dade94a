package app.cover2

import android.os.Parcelable
import app.AppContextHolder
import com.bumptech.glide.Glide

/** Drops the cached cover images after [target]'s cover changed, so its new cover is loaded. Runs off the main thread. */
internal fun refreshCover(target: Parcelable) {
    Glide.get(AppContextHolder.instance).clearDiskCache()
}
