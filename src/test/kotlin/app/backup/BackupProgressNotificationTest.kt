package app.backup

import android.app.Notification
import android.app.NotificationManager
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress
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

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("4/10", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
