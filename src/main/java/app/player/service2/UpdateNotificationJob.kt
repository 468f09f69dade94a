/*
 * Rebuilds the player notification and shows it, holding the service's primaryChannel semaphore
 * for the whole job so it never runs alongside other jobs that take it, such as UpdateSessionJob.
 * The extras are built on the caller's dispatcher, and then the notification is built and shown on
 * the main thread. While the player is playing, the notification starts the service in the
 * foreground. Otherwise it is only posted, and when foreground is false it is posted only if a
 * notification with the same id is still showing.
 */
package app.player.service2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import compat.ForegroundServiceStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.PlayerLog
import notifier.NotificationManagerHelper

class UpdateNotificationJob(private val service: MediaMusicService, private val foreground: Boolean) {

    suspend fun run() {
        val semaphore = service.primaryChannel
        try {
            semaphore.acquire()
            PlayerLog.logTagged("MediaMusicService","MediaMusicService updateNotification")
            // The extras are built before switching to Main and passed to buildNotification below.
            val tree = service.resourceHolder.value.buildExtras(service, service.mediaSession)

            withContext(Dispatchers.Main) {
                val playing = service.player.mediaPlayer.isPlaying
                val session = service.mediaSession
                val adapter = service.resourceHolder.value
                // An inactive session skips all notification work, and this is only logged.
                if (session.isActive) {
                    val notification = adapter.buildNotification(service, session, tree)
                    if (notification != null) {
                        val helper = NotificationManagerHelper(service)
                        with(helper) {
                            // The foreground and plain paths share one id, so each update replaces
                            // the same notification instead of adding another.
                            val id = 888
                            if (playing) {
                                PlayerLog.logTagged("Notifications","ShowForeground Notification")
                                try {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                        ForegroundServiceStarter.start(service, id, notification)
                                    }
                                    else
                                        service.startForeground(id, notification)
                                }
                                catch (e:Exception) {
                                    // Fall back to a plain notification when starting in the foreground fails
                                    helper.showNotification(id, notification)
                                    PlayerLog.logTagged("Notifications","ShowForeground Notification Error ${e.message}")
                                }

                            }
                            else {
                                // With foreground false, the code updates only a notification that
                                // is already visible, so one the user dismissed does not come
                                // back. With foreground true, it always posts.
                                if(!foreground) {

                                    // Check For If The Notification Was Dismissed Before Updating To The Same Notification Shade

                                    val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    val activeNotifications = notificationManager.activeNotifications

                                    var existingNotification : Notification? = null

                                    for(notificationItem in activeNotifications) {


                                        // Only the id is compared, and the tag is not checked. The
                                        // first match ends the scan.
                                        if (notificationItem.id == id) {
                                            existingNotification = notificationItem.notification
                                            break
                                        }
                                    }

                                    if(existingNotification != null) {

                                        helper.showNotification(id, notification)
                                        PlayerLog.logTagged("Notifications","Notification Find Do Notify")
                                    }
                                    else {

                                        PlayerLog.logTagged("Notifications","Notification is Not Find Noting Todo")
                                    }

                                }
                                else {

                                    helper.showNotification(id, notification)
                                    PlayerLog.logTagged("Notifications","Notification Do Notify $foreground or false")
                                }

                                // Below Q, the service leaves the foreground state while the
                                // notification stays shown, because false does not remove it. On Q
                                // and later this call is skipped.
                                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    service.stopForeground(false)
                                }
                            }
                        }
                    } else
                        PlayerLog.logTagged("Notifications","Notification is Null")
                }
                else
                    PlayerLog.logTagged("Notifications","Session Not Active")
            }
        } catch (e: Exception) {

            // Failures from the Main block, such as an error from buildNotification, end up here
            // and are only printed.
            e.printStackTrace()
        } finally {
            // The semaphore is released on every exit path, so jobs waiting on primaryChannel can
            // go ahead.
            semaphore.release()
        }
    }
}
