/*
 * Performs one UI or background step on target, chosen by kind: cancelling a coroutine job,
 * syncing a text field's popup state, reporting visible theme tabs, enabling the folder screen's
 * check-all header, or posting a playback restart. Each branch casts target, so kind and target
 * must agree.
 */
package app.dispatch6

import kotlinx.coroutines.Job as BackupTask
import app.media4.PlaybackSession
import playback.PlaybackManager
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import app.themeselect.ThemeSelectFragment

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // A null job is allowed and is simply skipped.
                val task = target as BackupTask?
                task?.cancel(null)
            }
            3 -> {
                target as com.google.android.material.textfield.j_2
                val abs = target
                val et = abs.h
                val isPopupShowing = et.isPopupShowing()
                abs.t(isPopupShowing)
                abs.m = isPopupShowing
            }
            2 -> {
                target as ThemeSelectFragment
                val isReady = target.isAdded
                // Runs only while the fragment is added; binding is then expected to be non-null,
                // since !! throws otherwise.
                if (isReady) {
                    val binder = target.binding
                    val bnT = binder!! as FragmentThemeSelectBinding
                    bnT.scrollView.reportVisibleTabs()
                }
            }
            1 -> {
                target as com.google.firebase.installations.a_2
                target.c()
            }
            0 -> {
                target as ScanFolderActivity
                target.binding.header.setEnableCheckALl(true)
            }
            else -> {
                target as PlaybackSession
                PlaybackManager.postPlaybackRestart(target.handle)
            }
        }
    }
}
