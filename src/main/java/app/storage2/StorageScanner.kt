package app.storage2

import android.content.Context
import android.provider.MediaStore
import selection.SelectionState
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong

abstract class StorageScanner(val config: SelectionState) : StorageRoots {
    val maxResults: Int = 10_000
    open override fun maxDepth(): Int = Int.MAX_VALUE

    fun queryMediaPaths(context: Context): MutableSet<String> {
        val usedFiles = mutableSetOf<String>() // MUST be mutable
        return try {
            val columns = arrayOf(strings.StringDecoder.i("", ""))
            // One selection clause per selected entry
            val selection = config.selected.joinToString(strings.StringDecoder.i("", "")) { MediaStore.MediaColumns.DATA + " LIKE ?" }
            val selectionArgs = config.selected.map { strings.StringDecoder.i("", "") + it }.toTypedArray()

            val collection = MediaStore.Files.getContentUri(strings.StringDecoder.i("", ""))
            // Pass selection and selectionArgs to the query
            context.contentResolver.query(collection, columns, selection, selectionArgs, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", ""))
                    val path = cursor.getString(columnIndex)
                    usedFiles.add(path)
                }
            }
            usedFiles
        } catch (e: Exception) {
            e.printStackTrace()
            usedFiles
        }
    }

    fun isIncluded(file: File): Boolean {
        if(file.isHidden||file.name.startsWith(strings.StringDecoder.i("", ""))) return false // exclude hidden
        if (file.isDirectory) return true  // Allow all dirs to traverse
        val suffix = file.path.substringAfterLast(strings.StringDecoder.i("", ""), "").lowercase()
        return config.selected.isEmpty() || suffix in config.selected
    }

    inner class DirectoryWalker(val root: File,
                                val pending: AtomicLong,
                                val found: MutableSet<String>,
                                val executor: ThreadPoolExecutor,
                                val depth: Int,
                                val maxDepth: Int,
                                val excluded: MutableSet<String>
    ) : Runnable {
        override fun run() {
            if(depth>maxDepth) {
                pending.decrementAndGet()
                return
            }
            if (root.isDirectory) {
                root.listFiles(FileFilterAdapter(this@StorageScanner))?.takeIf{it.isNotEmpty()}?.forEach {
                    if(!it.isDirectory) {
                        if(it.parentFile!=null) {
                            val dir=it.parentFile
                            if(!config.recent.contains(dir.absolutePath)) {
                                found.add(it.absolutePath)
                            }
                        }
                    } else {
                        if(!File(it,strings.StringDecoder.i("", "")).exists()||excluded.contains(it.absolutePath)) {
                            pending.incrementAndGet()
                            executor.execute(DirectoryWalker(it, pending, found, executor, depth + 1, maxDepth,excluded))
                        } else {
                            // not descended into
                            strings.StringDecoder.i("", "")
                            strings.StringDecoder.i("", "")
                            it.absolutePath
                        }
                    }
                }
            }
            pending.decrementAndGet()
        }
    }
}
