/*
 * Parcelable pair of a nullable label and a mutable enabled flag. Its identity in equals and
 * hashCode is the label alone, so toggling enabled keeps it equal and in the same hash bucket.
 */
package dev.android.player.app.business.feedback

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.storage.SongHandler
import startup.StartupTasks
import strings.StringDecoder

class ReasonType (val label: String?, var enabled: Boolean) : Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads the string and then the byte, so this order must stay in step with
     * it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeByte((if (enabled) 1 else 0).toByte())
    }

    override fun equals(other: Any?): Boolean {
        val label1 = (other as? ReasonType)?.label
        return TextUtils.equals(label, label1)
    }

    // Only the label takes part, as in equals.
    override fun hashCode(): Int {
        return label?.hashCode() ?: 0
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        SongHandler.appendLocalized(label.toString(), "", "", builder)
        return StartupTasks.appendBoolAndChar(builder, enabled, ')')
    }

    companion object CREATOR : Parcelable.Creator<ReasonType> {
        /**
         * Any nonzero byte reads back as enabled, matching the 1 or 0 written.
         */
        override fun createFromParcel(dataSource: Parcel) = ReasonType(
            dataSource.readString(),
            dataSource.readByte() != 0.toByte()
        )

        override fun newArray(size: Int) = arrayOfNulls<ReasonType>(size)
    }
}
