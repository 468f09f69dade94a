/*
 * A card with two BackupOperationView rows: the first starts a manual local backup and the second
 * passes its clicks to ContextClickHandler. On creation it inflates its layout and registers
 * callbacks on the backup and restore status streams. Their success callbacks, attaching to a
 * window, and a backup tap all re-read the running flags from preferences and redraw the rows.
 * When the backup row is idle, its description is filled in later by a coroutine that looks for
 * the newest local backup file off the main thread. The restore row instead shows a restore time
 * stored in preferences.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import analytics.EventTracker as Analytics

import app.AppContextHolder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.toast.ToastCompat

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import backup.BackupLocations
import backup.BackupManager
import backup.BackupStatus
import backup.findLatestBackupFile
import backup.formatBytesTime

import callbacks.BackupCallback

import dev.android.player.framework.data.model.BackupSettings

import dimens.dimension
import dimens.dimensionPixelSize

import handlers.ContextClickHandler

import initializers.ContextInitializer

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import layouts.TwoViewBinding

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType

import strings.StringDecoder

import rx.RxUtils

import spans.forceReadFromXml

import theme.resolveColor

import app.prefs.AppPreferences
import util.PreferenceStore
import util.hasStoragePermission
import util.setCornerRadius
import util.setOnDebouncedClick
import util.storagePermission

import views.ViewFinder

class BackupLocalView(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Inflates view_backup_local into this view and looks up the backup and restore rows; a
     * missing row throws a NullPointerException naming its resource. Later code reads
     * binding.first as the backup row and binding.second as the restore row.
     */
    private val binding = StringDecoder.decode("", "").let { tag ->
        LayoutInflater.from(context).inflate(R.layout.view_backup_local, this)
        val createButton = ViewFinder.findChildView(R.id.backup, this) as BackupOperationView?
            ?: throw NullPointerException(tag + resources.getResourceName(R.id.backup))
        val restoreButton = ViewFinder.findChildView(R.id.restore, this) as BackupOperationView?
            ?: throw NullPointerException(tag + resources.getResourceName(R.id.restore))
        TwoViewBinding(this, createButton, restoreButton, 5)
    }

    private val managerLazy: Lazy<Any?> = lazy(ContextInitializer(context, 1))

    /**
     * Null when the lazy initializer yields null, in which case a tap without storage permission
     * requests nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val manager: d.b_2<String>?
        get() = managerLazy.value as d.b_2<String>?

    private val timeFormatFlag: Boolean by lazy { DateFormat.is24HourFormat(this.context) }

    private val disposables = F9.a_2()

    init {
        orientation = VERTICAL
        background = ColorDrawable(ContextCompat.getColor(context, R.color.colorCardBackground))
        setCornerRadius(dimension(2131165403, this))

        val backupStatus = RxUtils.prepare(
            BackupStatus.getBackupStatusWithNotify().k(P9.a_2.a()), "", "")
        // Both status streams trigger the same two refreshes; an error is only printed and leaves
        // the rows as they are.
        disposables.b(backupStatus.g(
            { _ ->
                updateFromPreferences()
                updateRestoreInfo()
            },
            { error ->
                error.printStackTrace()
            }))
        val restoreStatus = RxUtils.prepare(
            BackupStatus.getRestoreStatusWithNotify().k(P9.a_2.a()), "", "")
        disposables.b(restoreStatus.g(
            { _ ->
                updateFromPreferences()
                updateRestoreInfo()
            },
            { error ->
                error.printStackTrace()
            }))

        (binding.first as BackupOperationView).setOnDebouncedClick(800L) {
            // Checked first, so a tap during a running backup only shows a toast and logs no
            // event.
            if (BackupManager.isBackupRunning()) {
                ToastCompat.d(context, R.string.backup_already_running, false).f()
                return@setOnDebouncedClick
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Without permission the tap only asks for it and returns; the user has to tap again
            // once it is granted.
            if (!hasStoragePermission(context)) {
                manager?.a(storagePermission())
                return@setOnDebouncedClick
            }
            PreferenceStore.getInstance(AppContextHolder.context)
            val json = PreferenceStore.backupSettingsJson()
            // TextUtils.isEmpty is also true for null, so the non-null assertion only runs on a
            // non-empty string; with no stored settings, all six flags default to true.
            val settings = if (TextUtils.isEmpty(json)) {
                BackupSettings(true, true, true, true, true, true)
            } else {
                BackupSettings().fromJson(json!!)
            }
            // Shows progress before the backup is requested; the row returns to idle only when a
            // later status update or attach refresh reads the flags as false.
            setRunning(true)
            if (settings != null) {
                BackupManager.startBackup(
                    BackupMode.MANUAL_GLOBAL,
                    settings,
                    BackupStorageType.LOCAL,
                    BackupCallback()
                )
            }
        }
        (binding.second as BackupOperationView).setOnDebouncedClick(800L, ContextClickHandler(context, 11))
    }

    /**
     * Refreshes on attach so the rows show the stored state without waiting for a status emission.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateFromPreferences()
        updateRestoreInfo()
    }

    override fun onDetachedFromWindow() {
        // Counterpart to the b() calls in init that hold the two status subscriptions.
        disposables.d()
        super.onDetachedFromWindow()
    }

    fun updateFromPreferences() {
        val backupRunning = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
        val otherBackupRunning = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
        // Either flag alone is enough to show the backup row as running.
        setRunning(backupRunning || otherBackupRunning)
    }

    /**
     * Running shows the spinner, the in-progress text and an info icon. Idle swaps in the chevron
     * and then searches for the latest backup file asynchronously, so the old description stays on
     * screen until the search finishes.
     */
    fun setRunning(running: Boolean) {
        val create = binding.first as BackupOperationView
        with(binding.first as BackupOperationView) {
            create.setProgressVisible(running)
            if (running) {
                setDescription(context.getString(R.string.backup_in_progress))
                setExtraIcon(R.drawable.ic_info_gray_24dp)
            } else {
                setExtraIcon(R.drawable.ic_chevron_right_gray_24dp)
                // Show the time of the latest local backup once it has been looked up
                this@BackupLocalView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    val view = this@BackupLocalView
                    val file = withContext(Dispatchers.IO) {
                        findLatestBackupFile(BackupLocations.localDirectory)
                    }
                    // No backup file gives the no-files message with a null color; otherwise the
                    // summary shows the file's time, formatted in 24-hour style or not according
                    // to timeFormatFlag.
                    val desc: CharSequence = if (file == null) {
                        view.context.getString(R.string.backup_no_files_info).forceReadFromXml(
                            view.context,
                            dimensionPixelSize(2131165392, view),
                            null)
                    } else {
                        // Formats with the English locale whatever the device language is.
                        String.format(Locale.ENGLISH,
                            view.context.getString(R.string.backup_restore_summary),
                            file.time.formatBytesTime(timeFormatFlag))
                    }
                    (view.binding.first as BackupOperationView).setDescription(desc)
                }
            }
        }
    }

    /**
     * Shows the restore row as running from a single preference flag. When it is idle, the row
     * shows the last restore time, or the no-files message if no time is stored.
     */
    fun updateRestoreInfo() {
        val running = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
        with(binding.second as BackupOperationView) {
            setProgressVisible(running)
            if (running) {
                setDescription(context.getString(R.string.restore_in_progress))
                setExtraIcon(R.drawable.ic_info_gray_24dp)
            } else {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_gray_24dp)
                PreferenceStore.getInstance(context)
                // 0 means no restore time has been stored, which selects the no-files branch
                // below.
                val backupInfo = PreferenceStore.prefs.getLong(PreferenceStore.KEY_RESTORE_TIME, 0L)
                setExtraIcon(icon)
                // The title color is reset on every idle refresh, whichever description follows.
                setTitleColor(context.resolveColor(R.attr.textTitle))
                if (backupInfo != 0L) {
                    setDescription(String.format(
                        context.getString(R.string.backup_local_summary),
                        backupInfo.formatBytesTime(timeFormatFlag)))
                } else {
                    // Only the no-files message gets the tertiary color; the time summary keeps
                    // the description's current color.
                    val descColor = context.resolveColor(R.attr.textTertiary)
                    setDescription(context.getString(R.string.restore_no_files_info).forceReadFromXml(
                        context,
                        dimensionPixelSize(2131165392, this@BackupLocalView),
                        descColor))
                }
            }
        }
    }
}
