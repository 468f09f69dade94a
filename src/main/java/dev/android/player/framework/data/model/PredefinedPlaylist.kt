/*
 * Parcelable playlist descriptor that is written by hand in writeToParcel and rebuilt by the
 * nested Creator.
 */
package dev.android.player.framework.data.model

import android.os.Parcel
import android.os.Parcelable

data class PredefinedPlaylist(
    val key: String,
    val name: String,
    val drawableId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The key, name, drawableId order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeInt(drawableId)
    }

    class Creator : Parcelable.Creator<PredefinedPlaylist> {
        override fun createFromParcel(parcel: Parcel): PredefinedPlaylist {
            // A null string read here throws at the !! assertion.
            return PredefinedPlaylist(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                drawableId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PredefinedPlaylist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PredefinedPlaylist> = Creator()
    }
}
