/*
 * Renders a backup card with local backup, cloud backup and account rows, plus a network tip view,
 * and keeps each row's text, icon and progress state in step with stored backup flags. Two
 * companion updaters read preferences and rewrite the local and cloud rows. They run from
 * callbacks registered in init on BackupStatusBus's local and cloud state sources, and again on
 * attach when SignInManager.ignorePlayServices() is true. updateRestoreFile loads the remote
 * backup list in the view's lifecycle scope, caches it in restoreFile and calls updateCloudBackup,
 * which hands the list's emptiness to updateRestoreState. BackupLauncher starts a remote
 * BackupTask from settings that are given, saved, or all selected.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import analytics.EventTracker as Analytics

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.MusicApp

import backup.BackupStatusBus
import backup.BackupTask
import app.format.TimeFormatter

import callback.BackupListener

import cloud.RemoteBackupFiles
import cloud.SignInManager

import databinding.BackupCloudBinding

import dev.android.player.framework.data.model.BackupSettings
import dev.android.player.framework.utils.NetworkMonitor

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType

import res.Dimens

import text.SpanText

import bitmaps.ThemeUtils

import app.prefs.AppPreferences as BackupPreferences
import utils.RtlUtils
import utils.SettingsStore
import app.prefs.ViewUtils

/**
 * Uses the three-argument superclass constructor with a default style attribute of 0, and builds
 * its children by inflating R.layout.backup_cloud into itself.
 */
class BackupCloudView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

  companion object {
    const val INITIAL_STATE = 0

    @JvmStatic
    fun updateLocalBackup(page: BackupCloudView) {
      val backingUp = BackupPreferences.prefs.getBoolean(strings.StringDecoder.decode("", ""), false)
      val preparing = BackupPreferences.prefs.getBoolean(strings.StringDecoder.decode("", ""), false)
      val needBackup = backingUp || preparing
      page.binding.localBackup.apply {
        setProgressVisible(needBackup)
        if (needBackup) {
          setDescriptionColor(ContextCompat.getColor(context, R.color.layout_descriptions_text))
          setDescription(context.getString(R.string.backup_more_menu_backup_states))
          setExtraIcon(R.drawable.vm_spinner)
        } else if (BackupPreferences.prefs.getBoolean(strings.StringDecoder.decode("", ""), false)) {
          setDescriptionColor(ThemeUtils.resolveColor(context, R.attr.layout_warning_descriptions_text_color))
          setWarmDescription(context.getString(R.string.backup_more_menu_backup_remind_body))
          setExtraIcon(R.drawable.ok_next)
        } else {
          setDescriptionColor(ContextCompat.getColor(context, R.color.layout_descriptions_text))
          setExtraIcon(R.drawable.ok_next)
          val lastTime = BackupPreferences.prefs.getLong(strings.StringDecoder.decode("", ""), 0L)
          // A stored time of 0, which is also the getLong default for a missing key, is shown as
          // "never backed up", with the text styled at sp_12.
          setDescription(if (lastTime == 0L) {
            SpanText.styled(
                context.getString(R.string.backup_more_menu_never_backup),
                context,
                Dimens.pixelSize(R.dimen.sp_12, page),
                null)
          } else {
            String.format(
                Locale.ENGLISH,
                context.getString(R.string.backup_more_menu_last_backup_message),
                TimeFormatter.format(lastTime, context))
          })
          // Calling this again while a load is active returns at once, so repeated state events
          // never stack load jobs.
          page.updateRestoreFile()
        }
      }
    }

    @JvmStatic
    fun updateCloudBackup(page: BackupCloudView) {
      val needBackup = BackupPreferences.prefs.getBoolean(strings.StringDecoder.decode("", ""), false)
      page.binding.cloudBackup.apply {
        setProgressVisible(needBackup)
        if (needBackup) {
          setDescription(context.getString(R.string.backup_more_menu_upload_states))
          setExtraIcon(R.drawable.vm_spinner)
        } else {
          setExtraIcon(R.drawable.ok_next)
          // Reading a lateinit property before it is assigned throws, so this check must come
          // before any use of restoreFile.
          if (page::restoreFile.isInitialized) {
            page.updateRestoreState(page.restoreFile.backupList.isEmpty())
          } else {
            page.updateRestoreFile()
          }
        }
      }
    }
  }

  private val binding: BackupCloudBinding
  private val tipsLazy = lazy {
    // Inflated with attachToRoot false, so this view is not added to the layout here. init reads
    // tips, which forces inflation during construction.
    LayoutInflater.from(context).inflate(R.layout.layout_backup_network_tips, this, false)
  }
  val tips: View
    get() = tipsLazy.value
  /**
   * Holds the last known emptiness of the remote list. It starts as true, so a failed load before
   * any success renders the cloud row as empty.
   */
  var emptyRemote = true
  /**
   * Limits the backup-count analytics event to the first successful load for each view instance.
   */
  private var reported = false
  private val disposables = F9.a_2()
  /**
   * Assigned only in updateRestoreFile's success path.
   */
  lateinit var restoreFile: RemoteBackupFiles
  /**
   * Holds the current remote-list load, so updateRestoreFile can skip starting a second load while
   * this one is active.
   */
  private var restoreJob: Job? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.backup_cloud, this)
    // Each required child is looked up by id. If one is missing, construction fails with an
    // exception whose message ends in that id's resource name.
    val localBackup: BackupOperationView = findViewById(R.id.localBackup)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.localBackup)))
    val cloudBackup: BackupOperationView = findViewById(R.id.cloudBackup)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.cloudBackup)))
    val account: BackupOperationView = findViewById(R.id.account)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.account)))
    val accountBinding = account.binding
    val accountGroup: Group = findViewById(R.id.accountGroup)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.accountGroup)))
    val topDivider: View = findViewById(R.id.top_divider)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.top_divider)))
    val bottomDivider: View = findViewById(R.id.bottom_divider)
        ?: throw NullPointerException(
            strings.StringDecoder.decode("", "").plus(resources.getResourceName(R.id.bottom_divider)))
    binding =
        BackupCloudBinding(
            this, localBackup, cloudBackup, account, accountGroup, topDivider, bottomDivider)

    setBackground(
        ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent_page)))
    ViewUtils.setRoundCorner(this, Dimens.dimension(R.dimen.backup_card_radius, this))

    // 0 is the simple line-break strategy for the TextView.
    accountBinding.exception.breakStrategy = 0
    // Correct rotation for RTL
    if (RtlUtils.isRtl(account)) {
      accountBinding.next.rotation = 180f
    }

    // Sets the initial visibility from the active network at construction time. When there is no
    // active network or it is not connected, the tip is shown. Later changes come from
    // NetworkMonitor in onAttachedToWindow.
    tips.run {
      val connectivityManager =
          context.applicationContext.getSystemService(strings.StringDecoder.decode("", "")) as ConnectivityManager
      val activeNetworkInfo = connectivityManager.activeNetworkInfo
      visibility =
          if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            GONE
          } else {
            VISIBLE
          }
      // Only the top padding is replaced, with the dp_28 size in pixels; the other sides keep
      // their current padding.
      val offset = Dimens.pixelSize(R.dimen.dp_28, this@BackupCloudView)
      setPadding(paddingLeft, offset, paddingRight, paddingBottom)
    }
    // refresh the rows whenever a backup state changes
    disposables.b(
        BackupStatusBus.localBackupState().k(
                P9.a_2.a())
            .g(
                { updateLocalBackup(this) },
                { it.printStackTrace() }))
    disposables.b(
        BackupStatusBus.cloudBackupState().k(
                P9.a_2.a())
            .g(
                { updateCloudBackup(this) },
                { it.printStackTrace() }))
    // binding listeners
    ViewUtils.setOnSingleClick(localBackup, 800L) {
      // Each click handler receives this view, so the actions can call back into it, for example
      // through refreshAccount or refreshSummary.
      BackupActions.onLocalBackupClick(context, this)
    }
    ViewUtils.setOnSingleClick(cloudBackup, 800L) {
      BackupActions.onCloudBackupClick(context, this)
    }
    account.run {
      // Builds the initial account row. When signed in, it shows the account name and the account
      // group. When signed out, it shows a rationale text and an add icon, and hides the group.
      if (SignInManager.signedIn) {
        setDescription(SignInManager.signInUser?.accountName)
        setExtraIcon(R.drawable.vm_next)
        accountGroup.visibility = VISIBLE
      } else {
        setDescription(context.getString(R.string.google_account_usage_rationale))
        setExtraIcon(R.drawable.ic_item_add)
        accountGroup.visibility = GONE
      }
      setOnClickListener {
        BackupActions.onAccountClick(context, this@BackupCloudView)
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A view-tree lifecycle owner is found only once the view is attached, which is why the
    // network observation is registered here. Without an owner, the tip keeps the visibility it
    // got in init.
    val owner = findViewTreeLifecycleOwner()
    if (owner != null) {
      NetworkMonitor.observe(owner) { connected: Boolean ->
        tips.visibility = if (connected) GONE else VISIBLE
      }
    }
    // The same ignorePlayServices check also gates updateRestoreState, so when it returns false
    // the cloud row keeps its current text.
    if (SignInManager.ignorePlayServices()) {
      updateLocalBackup(this)
      updateCloudBackup(this)
    }
  }

  override fun onDetachedFromWindow() {
    disposables.d()
    super.onDetachedFromWindow()
  }

  // Shows the signed-in account and reloads the remote backup files.
  fun refreshAccount() {
    val user = SignInManager.signInUser
    binding.account.setDescription(user?.accountName)
    binding.account.setExtraIcon(R.drawable.vm_next)
    binding.accountGroup.visibility = VISIBLE
    // Does nothing if a load is already running.
    updateRestoreFile()
  }

  /**
   * Does nothing unless ignorePlayServices is true. It records the list's emptiness, shows the
   * stored cloud backup time when one exists, and then sets the icon and title from that
   * emptiness. The description is replaced only when the stored time is 0. For example, with time
   * 0 and an empty list, the row gets a disabled tinted icon, a plain title and the tips text.
   * With a nonzero time and a non-empty list, it gets the normal icon, the primary title and the
   * last-backup message.
   */
  fun updateRestoreState(listEmpty: Boolean) {
    if (SignInManager.ignorePlayServices()) {
      emptyRemote = listEmpty
      val ok = ContextCompat.getDrawable(context, R.drawable.ok_next)
      val lastTime = BackupPreferences.prefs.getLong(strings.StringDecoder.decode("", ""), 0L)
      if (lastTime != 0L) {
        binding.cloudBackup.setDescription(
            String.format(
                context.getString(R.string.backup_more_menu_cloud_last_backup_message),
                TimeFormatter.format(lastTime, context)))
      }
      if (emptyRemote) {
        // mutate() gives this drawable its own state, so the disabled tint does not spread to
        // other drawables loaded from ok_next.
        ok?.mutate()?.let { mutate ->
          mutate.setTint(ContextCompat.getColor(context, R.color.backup_icon_disabled))
          binding.cloudBackup.setExtraIcon(mutate)
        }
        binding.cloudBackup.setTitleColor(ThemeUtils.resolveColor(context, R.attr.layout_title_text))
        if (lastTime == 0L) {
          binding.cloudBackup.setDescription(context.getString(R.string.backup_more_menu_cloud_backup_tips))
        }
      } else {
        binding.cloudBackup.setExtraIcon(ok)
        binding.cloudBackup.setTitleColor(ThemeUtils.resolveColor(context, R.attr.layout_title_primary_text))
        val message = ThemeUtils.resolveColor(context, R.attr.dialogMessageColor)
        if (lastTime == 0L) {
          binding.cloudBackup.setDescription(
              SpanText.styled(
                  context.getString(R.string.backup_more_menu_disaster_recovery_states),
                  context,
                  Dimens.pixelSize(R.dimen.sp_12, this),
                  message))
        }
      }
    }
  }

  fun updateRestoreFile() {
    restoreJob?.apply {
      if (isActive) {
        return
      }
    }
    // With no lifecycle owner, restoreJob becomes null and nothing loads. The job is tied to the
    // owner's lifecycle scope.
    restoreJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
      // Any failure thrown by restoreFileFolder is caught here and routed to onFailure, not to the
      // scope.
      runCatching {
        coroutineScope {
          SignInManager.restoreFileFolder()
        }
      }
          .onSuccess { restoreFile ->
            this@BackupCloudView.restoreFile = restoreFile
            updateCloudBackup(this@BackupCloudView)
            // With 0 backups, nothing is logged. A count of 1 and a count above 1 go to separate
            // logEvent calls.
            if (!reported) {
              reported = true
              val count = this@BackupCloudView.restoreFile.backupList.size
              if (count > 1) {
                Analytics.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
              } else if (count == 1) {
                Analytics.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
              }
            }
          }
          .onFailure {
            it.printStackTrace()
            // Re-renders the cloud row using the last known emptiness, which is true if no load
            // has succeeded yet.
            updateRestoreState(emptyRemote)
          }
    }
  }

  /**
   * Sets all three rows from the single flag, without reading preferences or the remote list. When
   * the flag is false, both the local and cloud rows show the current time as the last backup
   * time.
   */
  fun refreshSummary(empty: Boolean) {
    binding.account.apply {
      setDescription(strings.StringDecoder.decode("",
          ""))
      setExtraIcon(R.drawable.vm_next)
    }
    binding.accountGroup.visibility = VISIBLE
    binding.localBackup.apply {
      setDescriptionColor(ContextCompat.getColor(context, R.color.layout_descriptions_text))
      setExtraIcon(R.drawable.ok_next)
      setDescription(if (empty) {
        SpanText.styled(
            context.getString(R.string.backup_more_menu_never_backup),
            context,
            Dimens.pixelSize(R.dimen.sp_12, this@BackupCloudView),
            null)
      } else {
        String.format(
            Locale.ENGLISH,
            context.getString(R.string.backup_more_menu_last_backup_message),
            TimeFormatter.format(System.currentTimeMillis(), context))
      })
    }
    val ok = ContextCompat.getDrawable(context, R.drawable.ok_next)
    binding.cloudBackup.apply {
      // Follows the same mutate-and-tint pattern as updateRestoreState, so the disabled icon looks
      // the same in both paths.
      if (empty) {
        ok?.mutate()?.let { mutate ->
          mutate.setTint(ContextCompat.getColor(context, R.color.backup_icon_disabled))
          setExtraIcon(mutate)
        }
        setTitleColor(ThemeUtils.resolveColor(context, R.attr.layout_title_text))
        setDescription(context.getString(R.string.backup_more_menu_cloud_backup_tips))
      } else {
        setExtraIcon(ok)
        setTitleColor(ThemeUtils.resolveColor(context, R.attr.layout_title_primary_text))
        setDescription(String.format(
            context.getString(R.string.backup_more_menu_cloud_last_backup_message),
            TimeFormatter.format(System.currentTimeMillis(), context)))
      }
    }
  }

  // Starts a remote backup with the given settings, or the saved ones, or everything selected.
  object BackupLauncher {

    @JvmStatic
    fun start(backupMode: BackupMode, settings: BackupSettings?, listener: BackupListener?) {
      val restored = SettingsStore.getInstance(MusicApp.context).backupSettings

      val backupSettings = settings ?: if (TextUtils.isEmpty(restored)) {
        BackupSettings().allSelected()
      } else {
        BackupSettings().fromJson(restored!!)
      }
      backupSettings?.let {
        BackupTask
            .start(backupMode , it ,
                BackupStorageType.REMOTE ,listener)
      }
    }
  }
}
