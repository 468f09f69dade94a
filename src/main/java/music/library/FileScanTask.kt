package music.library

import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong

/**
 * Walks one folder of a storage volume: each sub-folder is handed to [pool] as a task of its own
 * ([pending] counts the tasks still to finish), and a folder that holds music ([musicFolders]) is
 * added to [found].
 */
class FileScanTask(
    private val dir: File,
    private val pending: AtomicLong,
    private val found: MutableList<String>,
    private val pool: ThreadPoolExecutor,
    private val musicFolders: Set<String>
) : Runnable {
    override fun run() {
        try {
            if (musicFolders.contains(dir.path)) {
                found.add(dir.path)
            }
            val children = dir.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory && !child.name.startsWith(".")) {
                    pending.incrementAndGet()
                    pool.execute(FileScanTask(child, pending, found, pool, musicFolders))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pending.decrementAndGet()
        }
    }
}
