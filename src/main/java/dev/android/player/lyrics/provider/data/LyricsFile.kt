/*
 * Holds one stored lyrics record and carries it between components as a Parcelable. The Parcel
 * constructor reads the six fields in the order writeToParcel writes them, and CREATOR builds
 * instances through that constructor.
 */
package dev.android.player.lyrics.provider.data

import android.os.Parcel
import android.os.Parcelable

/** A stored lyrics file: its key (from title and artist), path, source, extension and times. */
class LyricsFile() : Parcelable {
    var key: String? = null
    var path: String? = null
    var sources: String? = null
    var extension: String? = null
    var update: Long = 0L
    var expired: Long = 0L

    /**
     * Reads in exactly writeToParcel's order (four strings, then two longs); adding or reordering
     * a field must change both, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        path = parcel.readString()
        sources = parcel.readString()
        extension = parcel.readString()
        update = parcel.readLong()
        expired = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(path)
        parcel.writeString(sources)
        parcel.writeString(extension)
        parcel.writeLong(update)
        parcel.writeLong(expired)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "LyricsFile(key=$key, path=$path, sources=$sources, extension=$extension, update=$update, expired=$expired)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LyricsFile> = object : Parcelable.Creator<LyricsFile> {
            override fun createFromParcel(parcel: Parcel): LyricsFile = LyricsFile(parcel)
            // Returns an array of the given size filled with nulls, for the platform to fill.
            override fun newArray(size: Int): Array<LyricsFile?> = arrayOfNulls(size)
        }
    }
}
