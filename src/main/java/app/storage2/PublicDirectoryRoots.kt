package app.storage2

import android.content.Context
import android.os.Build
import android.os.Environment
import selection.SelectionState

class PublicDirectoryRoots(config: SelectionState) : MediaStoreRoots(config) {
    override fun roots(context: Context): Set<String> {
        val publicDirs = mutableSetOf<String>().apply {
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).absolutePath)
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).absolutePath)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).absolutePath)
                add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_AUDIOBOOKS).absolutePath)
            }
        }
        return super.roots(context) + publicDirs
    }

    override fun maxDepth(): Int = Int.MAX_VALUE
}
