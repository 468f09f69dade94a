/*
 * Checks the progress that a running backup reports. A batch report handed to
 * BatchProgressCollector must post exactly one notification. Its text counts done plus skipped
 * songs over the total. BatchTracker, while a song is still executing, must publish the bytes it
 * has moved as a fraction of its estimate.
 */
package app.backup

import android.app.Notification
import android.app.NotificationManager
import app.backup.service.BatchTracker
import app.backup.service.SyncTask
import app.backup.transfer.BytesListener
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress
import dev.android.player.business.backup.model.TaskResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackupProgressNotificationTest {

    @Test
    fun aRunningBackupShowsItsProgressInANotification() = runBlocking {
        val context = RuntimeEnvironment.getApplication()

        // The backup runner reports 3 songs done and 1 skipped of 10
        BatchProgressCollector(context, BRMode.BACKUP).emit(BatchProgress(10, 3, 0, 1, 2, 0.4f))

        // single() fails the test if no notification was posted, or if more than one was.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // 3 done plus 1 skipped gives 4, over the total of 10; the failed and remaining counts are
        // not part of the text.
        assertEquals("4/10", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aRunningItemShowsTheBytesItHasMoved() = runBlocking {
        // A song of 100 bytes whose upload has moved 40 and goes on
        val goOn = CompletableDeferred<Unit>()
        val song = object : SyncTask(emptyList(), 0, "a.mp3", 0) {
            override suspend fun estimatedBytes() = 100L
            override suspend fun execute(progressListener: BytesListener): TaskResult {
                progressListener.accumulate(40)
                // Holds the song in its running state until the test has read the fraction, so the
                // published item is still current.
                goOn.await()
                return TaskResult.Succeeded
            }
        }
        val tracker = BatchTracker()
        // runBlocking has one thread, so the launched run starts only once the test suspends at
        // delay.
        val run = launch { tracker.run(listOf(song)) }
        delay(500) // the tracker publishes moved bytes every 150 ms
        // 40 moved of 100 estimated gives 0.4.
        assertEquals(0.4f, tracker.items.value.single().fraction)
        // Without this, execute never returns and join would wait forever.
        goOn.complete(Unit)
        run.join()
    }
}
