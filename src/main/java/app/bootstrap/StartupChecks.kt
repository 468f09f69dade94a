package app.bootstrap

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

/** The wall clock in whole minutes, the unit the rate prompt's waits count in. */
class CurrentTimeCoroutine {
    suspend operator fun invoke(): Long = System.currentTimeMillis() / 60000L
}

/** The time the start-up prompt is stamped with ([CurrentTimeCoroutine]). */
class TimestampLoader(val kind: Int, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = CurrentTimeCoroutine()()
}

/** Notifications are off: the notification-access dialog is due ([NotificationCheckCoroutine]). */
class FirstCheckedListener(val activity: MainActivity, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = NotificationCheckCoroutine(activity)()
}

/** The rate prompt is due ([RateUsCheckCoroutine]). */
class SecondCheckedListener(val activity: MainActivity, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = RateUsCheckCoroutine(activity)()
}

/** The discover-theme dialog is due ([DiscoverThemeCheckCoroutine]). */
class ThemeCheckedListener(val kind: Int, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = DiscoverThemeCheckCoroutine()()
}
