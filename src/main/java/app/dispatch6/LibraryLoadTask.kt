/*
 * Runs one of three blocking loads on the calling thread, chosen by kind. The first builds a
 * name-sorted list of directories from stored strings. The second returns the first folder list
 * the folder scanner emits within a timeout. The third walks every storage volume on a thread
 * pool. Before that walk starts, it gathers the parent folders of all MediaStore audio entries and
 * hands them to each scan task. It then waits for the pool before returning the shared result
 * list.
 */
package app.dispatch6

import android.provider.MediaStore
import app.AppContextHolder
import app.library.db.StringBatchWriter
import app.prefs.DeviceStorageUtils
import app.sort.SortUtils
import strings.StringDecoder
import com.google.common.collect.Y_2
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.storage.sort.data.SortStatus
import images.UiActionRunnable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.l_2
import music.library.FileScanTask
import music.library.AppGlobals.Holder as FolderScanner
import music.library.NumberedThreadFactory
import java.io.File
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.stream.Collectors

class LibraryLoadTask(val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return run {
                    val dbFactory = StringBatchWriter.getInstance()
                    val context = AppContextHolder.application
                    // The list is sorted in place by name using the given SortStatus, and also
                    // returns that same list.
                    StringBatchWriter.queryStrings(context).stream().map(Y_2(3)).collect(Collectors.toList()).also { res ->
                        SortUtils.sortByStatuses(res, Directory::class.java, SortStatus("name", 1))
                    }
                }
            }

            1 -> {
                return run {
                    val loader = FolderScanner.instance
                    // If nothing arrives within the timeout, the stream switches to an empty
                    // observable, so blockingFirst returns the empty-list default instead of
                    // waiting.
                    loader.observeFolders().timeout(3L, l_2.a, Observable.empty()).blockingFirst(Collections.emptyList())
                }
            }

            else -> {
                return run {
                    val ctx = AppContextHolder.application
                    // LinkedHashSet drops duplicate paths and keeps query order. Any exception
                    // during the query stops collection but keeps what was already gathered.
                    val mp3Paths = LinkedHashSet<String>()
                    val musicFolderPaths = mutableSetOf<String>()
                    // parent folders of every audio file known to MediaStore
                    try {
                        val collection1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        val cursor = ctx.contentResolver.query(collection1,
                            arrayOf<String>(StringDecoder.decode("", "")),
                            null, null, null)
                        cursor?.use { c ->
                            while (c.moveToNext()) {
                                val dataCol = c.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                                val filePath: String = c.getString(dataCol)
                                mp3Paths.add(filePath)
                            }
                        }
                        mp3Paths.forEach { path ->
                            val parent: String = File(path).parent
                            musicFolderPaths.add(parent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val roots = DeviceStorageUtils.getStorageVolumePaths(ctx)
                    val activeScanners = AtomicLong(0L)
                    // The core size equals the CPU count, with up to four times that many threads.
                    // Once 1500 tasks are queued and all threads are busy, CallerRunsPolicy runs a
                    // new task on the submitting thread instead of rejecting it.
                    val pool = ThreadPoolExecutor(
                        Runtime.getRuntime().availableProcessors(),
                        Runtime.getRuntime().availableProcessors() * 4, 3L, TimeUnit.SECONDS,
                        LinkedBlockingQueue<Runnable>(1500), NumberedThreadFactory(activeScanners),
                        ThreadPoolExecutor.CallerRunsPolicy())
                    // Synchronized because several pool threads append to it at the same time.
                    val discoveredPaths = Collections.synchronizedList(ArrayList<String>())
                    val staleFoldersRemoved = AtomicLong(0L)
                    for (rootPath in roots) {
                        // The counter is raised once per root before that root's task is queued,
                        // so it already counts the task when the task starts.
                        staleFoldersRemoved.incrementAndGet()
                        val rootDir = File(rootPath)
                        pool.execute(
                            FileScanTask(rootDir, staleFoldersRemoved, discoveredPaths, pool,
                                musicFolderPaths))
                    }
                    // get() blocks until this runnable, which shares the same counter, finishes.
                    // Only then is the pool stopped with shutdownNow, which interrupts any task
                    // still running, and the list returned.
                    pool.submit(
                        UiActionRunnable(
                            staleFoldersRemoved,
                            7)).get()
                    pool.shutdownNow()
                    discoveredPaths
                }
            }
        }
    }
}
