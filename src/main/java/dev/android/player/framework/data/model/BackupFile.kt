/*
 * Describes a backup file by name, timestamp, optional size and optional Uri or path. It writes
 * itself to a Parcel and is rebuilt through CREATOR. Its filename prefix marks it as a full backup
 * or a playlist backup.
 */
package dev.android.player.framework.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class BackupFile(
   var name: String,
   var time: Long,
   var size: Long?,
   var uri: Uri? = null,
   var path: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(time)
        // Parcel has no nullable long, so the nullable size is written as an int flag: 0 when
        // absent, or 1 followed by the long. For example, a size of 512 writes 1, then 512.
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size!!)
        }
        parcel.writeParcelable(uri, flags)
        parcel.writeString(path)
    }

    fun isGlobalRestoreFile(): Boolean {
        return name.startsWith("AutoBackup_") || name.startsWith("ManualBackup_")
    }

    fun isPlaylistRestoreFile(): Boolean {
        return name.startsWith("AutoPlaylist_") || name.startsWith("ManualPlaylist_")
    }

    class Creator : Parcelable.Creator<BackupFile> {
        override fun createFromParcel(parcel: Parcel): BackupFile {
            // Fields are read in exactly the order writeToParcel writes them, and the int flag
            // decides whether a long follows. Reordering either side misaligns every later field.
            return BackupFile(
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readLong(),
                parcel.readParcelable(BackupFile::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackupFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackupFile> = Creator()
    }
}
