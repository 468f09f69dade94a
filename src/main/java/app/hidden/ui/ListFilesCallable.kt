/*
 * Lists what the explorer shows for one path: the storage volume paths when the path is null or
 * empty, otherwise the visible entries of that directory.
 */
package app.hidden.ui

import android.text.TextUtils
import app.prefs.DeviceStorageUtils
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.concurrent.Callable

class ListFilesCallable(explorerFragment: ExplorerFragment, val fragment: FragmentActivity, val path: String?) :
  Callable<List<String>> {

  override fun call(): List<String> {
    if (TextUtils.isEmpty(path)) {
      val paths:MutableList<String> = DeviceStorageUtils.getStorageVolumePaths(fragment)

      return paths
    } else {
      // listFiles returns null when the path cannot be listed, and that case yields an empty
      // result.
      val files =
        File(path ?: "").listFiles(ExplorerFragment.VisibleFileFilter())
      val dirs: MutableList<String> = ArrayList()
      val audios: MutableList<String> = ArrayList()
      if (files != null) {
        for (file in files) {
          if (file.isDirectory) dirs.add(file.absolutePath) else audios.add(
            file.absolutePath
          )
        }
      }
      dirs.sort()
      audios.sort()
      // Each group is sorted by natural String order, which is case-sensitive. Files come before
      // directories, e.g. ["/x/b.mp3", "/x/A"].
      return audios + dirs
    }
  }
}
