package dev.android.player.business.backup.model

import java.io.File

/**
 * Wrapper class that represents sub-resources such as song cover, lyric & playlist cover.
 * @param file Java file object that points to the sub-resource.
 * @param fileName The display name of the sub-resource. Used for comparison with cloud files.
 * @param updateTime The time when the file was last written in ms. Used for comparison with cloud
 *  files.
 * */
data class LocalSubResource(
    val file: File,
    val fileName: String,
    val updateTime: Long = 0,
) {
    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSubResource) return false
        if (file != other.file) return false
        if (fileName != other.fileName) return false
        if (updateTime != other.updateTime) return false
        return true
    }
}
