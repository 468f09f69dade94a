/*
 * A confirmation sheet for restoring a backup file the user picked. Arguments set by show() supply
 * the file, the pick type and the refresh flag, and the callback is handed over directly.
 * restore() turns the file into a local File and derives the backup mode from the pick type and
 * the file name. It then sets the restore flag, publishes a start event, and launches the restore
 * in the app-wide coroutine scope. That job is registered in RestoreManager.runningTasks under a
 * unique key. Every path ends in notifyResult, which dismisses the sheet and may trigger a scan.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import app.click.ActionClickListener
import app.click.ClickActionListener
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.backup.BackupEvents
import app.backup.BackupFiles
import app.backup.LocalRestoreCoroutine
import app.backup.LocalRestoreExceptionHandler
import app.backup.RestoreManager
import app.backup.ZipFileFetcher
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.BackupFile
import app.backup.event.BackupEvent as BackupState
import app.bootstrap.ScanHelper
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.AppLifecycleCoroutineScope
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestoreSelectedTipsBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import app.backup2.RestoreCallback
import strings.StringDecoder

class RestoreSelectedTipsDialog : BindingBottomSheet() {
    var binding: DialogRestoreSelectedTipsBinding? = null
    /**
     * Assigned only by show() and not stored in the arguments, so a dialog recreated by the system
     * has a null callback.
     */
    private var restoreCallback: RestoreCallback? = null

    /**
     * Read lazily from the arguments. It is null when show() was not used to create the dialog.
     */
    private val pickType: RestoreFilePicker.PickType? by lazy {
        arguments?.getSerializable(
            StringDecoder.decode(
                "", ""
            )
        ) as RestoreFilePicker.PickType?
    }
    val backupFile: BackupFile? by lazy { arguments?.getParcelable(StringDecoder.decode("", "")) }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        this.binding = DialogRestoreSelectedTipsBinding.inflate(inflater, container, false)
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The file name goes on a second line; if backupFile is null, the string template
            // prints the text null.
            it.messageText.text = "${getString(
                2131952005
            )}\n${backupFile?.name}"
        }
        this.binding?.cancelButton?.setOnClickListener(ClickActionListener(this, 19))
        this.binding?.confirmButton?.setOnClickListener(ActionClickListener(this, 15))
    }

    /**
     * The refresh flag defaults to false when it is absent. The dialog is dismissed before the
     * scan refresh is triggered.
     */
    fun notifyResult() {
        val shouldRefresh = arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
        dismissSafely()
        if (shouldRefresh) {
            ScanHelper.refresh()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun restore(file: BackupFile) {
        // The resolving step runs in the dialog's lifecycle scope. The restore itself is launched
        // in AppLifecycleCoroutineScope so it keeps running after this dialog is dismissed.
        lifecycleScope.launch {
            // Resolve a local file from the picked backup's uri or path
            val localFile: File? = if (file.uri != null) {
                // A content uri takes priority over a path. The fetch runs on the IO dispatcher,
                // with ZipFileFetcher as the block.
                withContext(
                    Dispatchers.IO, ZipFileFetcher(
                        file.uri!!, file.name
                    )
                )
            } else if (!TextUtils.isEmpty(file.path)) {
                File(file.path!!)
            } else {
                null
            }

            // When no file can be resolved, only a toast is shown; the toast text depends on
            // whether a playlist file was picked. notifyResult still runs afterwards.
            if (localFile == null) {
                if (pickType == RestoreFilePicker.PickType.PLAYLIST_FILE) {
                    ToastCompat.c(
                        context ?: app.AppContextHolder.application,
                        2131952474,
                        false
                    )
                        .g()
                } else {
                    ToastCompat.c(
                        context ?: app.AppContextHolder.application,
                        2131952125,
                        false
                    )
                        .g()
                }
            } else {
                val callback = restoreCallback

                val isPlaylist = pickType == RestoreFilePicker.PickType.PLAYLIST_FILE
                // The file name decides between the auto and manual modes. For example, a playlist
                // pick whose name is not recognised as an auto backup becomes MANUAL_PLAYLIST, and
                // a global pick whose name is recognised becomes AUTO_GLOBAL.
                val autoBackup = BackupFiles.fileHashes(localFile.name)

                val backupMode = if (isPlaylist) {
                    if (autoBackup.isAutoBackup()) BackupMode.AUTO_PLAYLIST else BackupMode.MANUAL_PLAYLIST
                } else {
                    if (autoBackup.isAutoBackup()) BackupMode.AUTO_GLOBAL else BackupMode.MANUAL_GLOBAL
                }

                val backupStorage = BackupStorageType.LOCAL
                // Storage type, mode and a random UUID together keep the keys of two restores in
                // the same mode distinct. The handler and the block receive the same key.
                val runningKey = "$backupStorage-$backupMode-${UUID.randomUUID()}"
                // Playlist restores are grouped by the derived mode, and the other restores by the
                // result of fileHashes.
                val targetDir = BackupFiles.getGroupedBackupDir(if (isPlaylist) backupMode else autoBackup)

                // The flag and the start event come before the launch, so observers see the start
                // before the coroutine can report any outcome.
                RestoreManager.setRestoreFlag(backupMode, true)
                BackupEvents.publishState(
                    backupMode,
                    BackupState.BackupStartEvent,
                    backupStorage
                )

                // Only the exception handler receives targetDir; both the handler and the block
                // receive the file, the callback and the key.
                val coroutine = AppLifecycleCoroutineScope.instance.launch(
                    LocalRestoreExceptionHandler(
                        backupMode,
                        isPlaylist,
                        targetDir,
                        localFile,
                        callback,
                        runningKey
                    ),
                    block = LocalRestoreCoroutine(
                        backupMode,
                        isPlaylist,
                        localFile,
                        callback,
                        runningKey
                    )
                )

                RestoreManager.runningTasks.put(runningKey, coroutine)
            }
            notifyResult()
        }
    }

    companion object {
        val ARG_TYPE_KEY = StringDecoder.decode("", "")
        val ARG_FILE_KEY = StringDecoder.decode("", "")

        /**
         * The file, the pick type and the refresh flag travel in the arguments bundle, while the
         * callback is set on the instance. A null activity means the dialog is built but never
         * shown.
         */
        fun show(
            activity: AppCompatActivity?,
            backupFile: BackupFile,
            pickType: RestoreFilePicker.PickType,
            refreshOnSuccess: Boolean,
            callback: RestoreCallback?
        ) {
            val dialog = RestoreSelectedTipsDialog()
            val bundle = Bundle()
            bundle.putParcelable(StringDecoder.decode("", ""), backupFile)
            bundle.putSerializable(StringDecoder.decode("", ""), pickType)
            bundle.putBoolean(StringDecoder.decode("", ""), refreshOnSuccess)
            dialog.arguments = bundle
            dialog.restoreCallback = callback

            if (activity != null) DialogManager.showInActivity(activity, dialog)
        }

    }
}
