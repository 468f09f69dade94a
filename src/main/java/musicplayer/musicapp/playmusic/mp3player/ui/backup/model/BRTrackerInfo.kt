/*
 * Parcelable written by hand. writeToParcel and createFromParcel must keep the same order: flag as
 * an int, then eventName, then eventValue. Changing one side without the other mixes up the
 * fields.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

import android.os.Parcel
import android.os.Parcelable

/** An analytics event (name and value) that a backup or restore screen logs for its caller. */
data class BRTrackerInfo(
    val flag: Boolean,
    val eventName: String,
    val eventValue: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean goes as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (flag) 1 else 0)
        dest.writeString(eventName)
        dest.writeString(eventValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BRTrackerInfo> {
        /**
         * readString may return null, and orEmpty turns that into an empty string to fit the
         * non-null fields.
         */
        override fun createFromParcel(source: Parcel): BRTrackerInfo =
            BRTrackerInfo(source.readInt() != 0, source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<BRTrackerInfo?> = arrayOfNulls(size)
    }
}
