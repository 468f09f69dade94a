/*
 * Shows the user's chosen backup categories, the restore status and whether a backup or restore is
 * running, and keeps these current. onCreate builds the view binding by hand from an inflated
 * layout; every helper reads that binding, so it must be assigned before any of them runs. Later
 * changes arrive as pairs on BackupEventBus and choose which of the refresh methods run again. A
 * tap on the restore row lists the backup files and either restores the single file or opens a
 * chooser dialog when there are several. The two spinning icons keep their animators in their view
 * tags, and onDestroy cancels them.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.AppHolder
import backup.BackupConfig
import backup.BackupEventBus
import backup.BackupFileManager
import base.ActivityTracker
import app.ui.special.BaseActivity
import strings.StringDecoder
import databinding.ActivityBackupBinding
import helper.AppHelper
import rx.addAutoDispose
import span.SpanHelper
import bitmaps.ThemeUtils
import utils.Prefs
import utils.RtlUtils
import utils.Setting
import app.prefs.ViewUtils

import dev.android.player.framework.data.model.BackupFile
import dev.android.player.framework.data.model.BackupSettings

import java.io.File

import kotlinx.coroutines.launch

import musicplayer.musicapp.playmusic.mp3player.R

class BackupActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other member reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBackupBinding

    /**
     * Registered during onCreate, before the activity starts, which registerForActivityResult
     * requires; its result callback is empty.
     */
    lateinit var restoreLauncher: ActivityResultLauncher<String>

    // Text color last applied to the backup status line
    var statusTextColor: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params only exist after setContentView
        // attaches it; the insets listener below relies on that.
        val view = layoutInflater.inflate(2131558428, null, false)

        // Every listed view must exist in the layout, otherwise inflation fails with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    StringDecoder.decode("", "") + view.resources.getResourceName(id)
                )

        // Lookups whose result is dropped still check that the view exists, so a layout missing
        // any of these ids fails here instead of later.
        val ivArrow = requireView<AppCompatImageView>(2131362386)
        requireView<AppCompatImageView>(2131362387)
        val ivBackupLoading = requireView<AppCompatImageView>(2131362388)
        requireView<AppCompatImageView>(2131362403)
        val ivRestoreStatus = requireView<AppCompatImageView>(2131362404)
        requireView<AppCompatImageView>(2131362407)
        requireView<AppCompatImageView>(2131362411)
        val layoutImport = requireView<ConstraintLayout>(2131362441)
        val layoutTip = requireView<ConstraintLayout>(2131362442)
        val layoutRestore = requireView<ConstraintLayout>(2131362452)
        val layoutBackup = requireView<ConstraintLayout>(2131362454)
        val toolbar = requireView<Toolbar>(2131362978)
        val tvBackupContent = requireView<TextView>(2131363005)
        val tvBackupTitle = requireView<TextView>(2131363006)
        requireView<TextView>(2131363007)
        val tvBackupStatus = requireView<TextView>(2131363021)
        val tvRestoreTitle = requireView<TextView>(2131363022)
        requireView<TextView>(2131363026)
        val tvTip = requireView<TextView>(2131363032)
        // The root is cast to LinearLayoutCompat, so a layout with another root type throws
        // ClassCastException here.
        binding = ActivityBackupBinding(
            view as LinearLayoutCompat,
            ivArrow, ivBackupLoading, ivRestoreStatus,
            layoutImport, layoutTip, layoutRestore, layoutBackup,
            toolbar, tvBackupContent, tvBackupTitle, tvBackupStatus, tvRestoreTitle, tvTip
        )
        AppHelper.logScreen(StringDecoder.decode("", ""))
        setContentView(
            binding.root
        )
        // These three refreshes read binding, so they must follow its assignment and
        // setContentView.
        startBackupCheck(this)
        updateBackupSummary()
        updateRestoreTime()

        restoreLauncher = registerForActivityResult(
            e.e_2()
        ) { }

        // The root's top margin is set to the status-bar height, for example 24 px of inset gives
        // a 24 px margin, and the insets are consumed so child views receive none. Reassigning
        // layoutParams requests a new layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars()
            )
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarsInsets.top
            view.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }

        ViewUtils.setHorizontalMargins(
            binding.layoutTip,
            AppHelper.getDimensionPixelSize(this, 2131165403),
            AppHelper.getDimensionPixelSize(this, 2131165403)
        )

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTip.text =
            g0.d_2.r(arrayOf<Any>(), 1, getString(R.string.info_backup_importing_export), "", "")
        // Mirrors the arrow in right-to-left layouts so it points toward the reading direction.
        if (RtlUtils.isRtl(binding.root)) {
            binding.ivArrow.rotation = 180f
        }
        // Runs once at start and logs one of two events, depending on whether exactly one or
        // several backup files exist; with none it logs nothing.
        lifecycleScope.launch {
            val files = BackupFileManager.listBackupFiles(BackupConfig.backupDir)
            if (files.isEmpty()) {
                return@launch
            }
            if (files.size == 1) {
                AppHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                AppHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        // Each event is a pair. A first value equal to the fixed key refreshes only the restore
        // status. Any other key re-checks the backup state and the summary, and also the restore
        // status when the second value converts to 2. Errors go to the second lambda.
        addAutoDispose(
            BackupEventBus.observe().k(S8.a_2.a()).g({
                if (TextUtils.equals(
                        it.first, StringDecoder.decode("", "")
                    )
                ) {
                    updateRestoreTime()
                } else {
                    startBackupCheck(this@BackupActivity)
                    updateBackupSummary()

                    if (it.second.toInt() == 2) {
                        updateRestoreTime()
                    }

                }
            }, {
                g0.d_2.t(
                    "InQ=",
                    "kiKIHYdn", it
                )
            })
        )

        binding.layoutBackup.setOnClickListener { }
        binding.layoutImport.setOnClickListener { }
        // With no backup files the tap does nothing; otherwise restoreBackupFiles decides between
        // a direct restore and the chooser.
        binding.layoutRestore.setOnClickListener {
            lifecycleScope.launch {
                val files = BackupFileManager.listBackupFiles(BackupConfig.backupDir)
                if (files.isEmpty()) {
                    StringDecoder.decode("", "")
                    return@launch
                }
                restoreBackupFiles(files)
            }
        }


    }

    /**
     * The stored flag marks a restore in progress: the row is disabled and its icon spins. When
     * the flag is clear, refreshBackupStatus rewrites the icon and text, the row is re-enabled and
     * the spinning stops. The work is launched in lifecycleScope because refreshBackupStatus
     * suspends.
     */
    private fun updateRestoreTime() {
        lifecycleScope.launch {
            if (Prefs.store.getBoolean(StringDecoder.decode("", ""), false)) {
                binding.tvBackupStatus.text = getString(R.string.restoring)
                binding.layoutRestore.isEnabled = false
                binding.ivRestoreStatus.setImageResource(R.drawable.ic_backup_we)
                ViewUtils.setRotating(binding.ivRestoreStatus, true)
            } else {
                refreshBackupStatus()
                binding.layoutRestore.isEnabled = true
                ViewUtils.setRotating(binding.ivRestoreStatus, false)
            }
        }
    }

    /**
     * as? yields null when a tag is absent or is not an ObjectAnimator, and then nothing is
     * cancelled.
     */
    override fun onDestroy() {
        (binding.ivRestoreStatus.tag as? ObjectAnimator)?.cancel()
        (binding.ivBackupLoading.tag as? ObjectAnimator)?.cancel()
        super.onDestroy()
    }

    /**
     * Rebuilds the summary line from the saved settings JSON. When settings is null the text keeps
     * its previous value.
     */
    private fun updateBackupSummary() {
        Setting.getInstance(this)
        val json = Setting.prefs.getString(Setting.KEY_BACKUP_SETTINGS, "")
        // TextUtils.isEmpty is true for both null and "", so a missing key also gives the default
        // with all six categories on.
        val settings: BackupSettings? = if (TextUtils.isEmpty(json)) {
            BackupSettings(true, true, true, true, true, true)
        } else if(json != null) {
            BackupSettings().fromJson(json)
        } else {
            null
        }
        if (settings != null) {
            // Each enabled category appends its label and a fixed separator. For example, tags and
            // lyrics on gives "tags,sep,lyrics,sep", and the final separator is removed after
            // trimming.
            val sb = StringBuilder()
            if (settings.tags) sb.append(getString(R.string.tags) + StringDecoder.decode("", ""))
            if (settings.covers) sb.append(getString(R.string.cover) + StringDecoder.decode("", ""))
            if (settings.lyrics) sb.append(getString(R.string.lyrics) + StringDecoder.decode("", ""))
            if (settings.playlists) sb.append(getString(R.string.playlists) + StringDecoder.decode("", ""))
            if (settings.sortSettings) sb.append(getString(R.string.sort_options) + StringDecoder.decode("", ""))
            if (settings.hideSettings) sb.append(getString(R.string.hide_settings) + StringDecoder.decode("", ""))


            binding.tvBackupContent.text =
                sb.toString().trim().removeSuffix(StringDecoder.decode("", ""))

        }

    }

    /**
     * Chooses icon, colors and status text by whether any manual backup file exists, and by
     * whether an automatic backup time is stored.
     */
    private suspend fun refreshBackupStatus() {
        val manualFiles = BackupFileManager.listBackupFiles(BackupConfig.backupDir)
        val icon = getDrawable(R.drawable.ic_backup_done)

        Setting.getInstance(AppHolder.context)
        // The default 0 stands for no recorded automatic backup and selects the emphasized message
        // instead of the last-backup message.
        val autoBackupTime = Setting.prefs.getLong(Setting.KEY_AUTO_BACKUP_TIME, 0L)
        if (manualFiles.isEmpty()) {
            // mutate() keeps the tint on this drawable instance instead of on state shared with
            // other uses of the same resource.
            icon?.mutate()?.let {
                it.setTint(getColor(R.color.backup_icon_not_backup_color))
                binding.ivRestoreStatus.setImageDrawable(it)
            }
            binding.tvRestoreTitle.setTextColor(ThemeUtils.getAttrColor(this, R.attr.backupItemBodyTextColor))
            statusTextColor = ThemeUtils.getAttrColor(this, R.attr.backupItemBodyTextColor)
            if (autoBackupTime == 0L) {
                binding.tvBackupStatus.text = SpanHelper.emphasize(
                    getString(2131952502),
                    this,
                    AppHelper.getDimension(this, 2131165392),
                    statusTextColor
                )
            }
            else {
                binding.tvBackupStatus.text =
                    g0.d_2.r(arrayOf<Any>(), 1, getString(R.string.backed_level_last), "", "")
            }
        } else {
            // With files present the icon is shown untinted and the title uses the level-1 text
            // color.
            binding.ivRestoreStatus.setImageDrawable(icon)
            binding.tvRestoreTitle.setTextColor(ThemeUtils.getAttrColor(this, R.attr.textColorLevel1))
            val oldColor = statusTextColor
            val newColor = ThemeUtils.getAttrColor(this, R.attr.backupItemLevelBodyTextColor)
            // A change in color forces a rewrite even when the wording matches. The starting value
            // 0 differs from any nonzero attribute color, so the first pass after onCreate sets
            // the text.
            val colorFlag = oldColor == null || oldColor != newColor
            statusTextColor = ThemeUtils.getAttrColor(this, R.attr.backupItemLevelBodyTextColor)
            val origin = binding.tvBackupStatus.text
            val target: CharSequence = if (autoBackupTime == 0L) {
                SpanHelper.emphasize(
                    getString(2131952502),
                    this,
                    AppHelper.getDimension(this, 2131165392),
                    statusTextColor
                )
            } else {
                g0.d_2.r(arrayOf<Any>(), 1, getString(R.string.backed_level_last), "", "")
            }
            StringDecoder.decode("", "")
            origin.toString()
            target.toString()
            TextUtils.equals(origin, target)

            // TextUtils.equals compares characters only, so spans are ignored. The text is
            // replaced when the wording differs, or when the color changed and the new spans must
            // carry it.
            if (!TextUtils.equals(origin, target) || colorFlag) {
                binding.tvBackupStatus.text = target
            }
        }
    }

    /**
     * An empty list returns without action. Several files log an event and open BackupFilesDialog
     * on the tracked top activity, if there is one. Exactly one file is restored, and a success
     * logs a further event; a false result logs nothing here.
     */
    private suspend fun restoreBackupFiles(files: List<BackupFile>) {
        if (files.size != 1) {
            if (files.size > 1) {
                AppHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val topActivity = ActivityTracker.getInstance().getTopActivity()
                if (topActivity != null) {
                    BackupFilesDialog.show(false, topActivity)
                }
            }
            return
        }
        AppHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val file = files.first()
        val restored: Boolean
        // A file without a uri is restored from its path. An empty path gives false without
        // calling onRestoreStart, so no start is announced.
        if (file.uri == null) {
            restored = if (!TextUtils.isEmpty(file.path)) {
                BackupRestorer.onRestoreStart(file.name)
                BackupRestorer().restore(File(file.path!!))
            } else {
                false
            }
        } else {
            BackupRestorer.onRestoreStart(file.name)
            // A uri file is first copied to a temporary file. A null copy reports failure through
            // onRestoreFailed and returns before any restore.
            val copied = BackupFileManager.copyToTempFile(file.uri!!, file.name)
            if (copied == null) {
                BackupRestorer.onRestoreFailed()
                return
            }
            restored = BackupRestorer().restore(copied)
        }
        if (restored) {
            AppHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    companion object {
        /**
         * The in-progress flag is read once, at call time. The launched block then disables the
         * backup row and spins its loader while that flag is true, and does the reverse otherwise.
         */
        private fun startBackupCheck(activity: BackupActivity) {
            val isBackingUp = Prefs.store.getBoolean(StringDecoder.decode("", ""), false)

            activity.lifecycleScope.launch {
                activity.binding.layoutBackup.isEnabled = !isBackingUp
                ViewUtils.setRotating(activity.binding.ivBackupLoading, isBackingUp)
            }
        }
    }
}
