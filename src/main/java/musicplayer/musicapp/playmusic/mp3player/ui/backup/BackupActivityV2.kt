/*
 * Backup screen that shows the cloud connection state and a summary of which data categories are
 * synced. onCreate logs the page, may ask AccessHelper for access when started with
 * EXTRA_START_BACKUP, and sets up the cloud view from boolean intent extras: the unconnected
 * state, or a warning that the cloud storage quota is used up. loadData refreshes the offline tip
 * and the settings summary. It runs whenever the window gains focus, when the permission launcher
 * returns and when an AccessHelper request completes. initOperation links the summary row to
 * BackupItemActivity and adds padding to the description once it wraps.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import access.AccessHelper

import analytics.EventTracker as Analytics

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import app.ui.special.BaseActivity

import databinding.ActivityBackupBinding

import dev.android.player.framework.data.model.BackupSettings

import strings.StringDecoder

import musicplayer.musicapp.playmusic.mp3player.R

import res.dimenPx

import theme.getAttrColor

import time.formatDate

import util.Config
import util.isLayoutRLt
import util.setOnClickListenerBounce

class BackupActivityV2 : BaseActivity() {

    companion object {
        val EXTRA_START_BACKUP = StringDecoder.decode("", "")
    }

    /**
     * Registered as a field, so it exists before the Activity starts, as the Activity Result API
     * requires; any result just reloads the data.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loadData()
    }

    private lateinit var binding: ActivityBackupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBackupBinding.inflate(layoutInflater)

        Analytics.logPage(StringDecoder.decode("", ""))
        setContentView(binding.root)
        // Access is checked only when launched with this extra; if AccessHelper is unavailable or
        // not ready, access is requested and the data reloads in its callback.
        if (intent.getBooleanExtra(EXTRA_START_BACKUP, false)) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (AccessHelper.isAvailable() && AccessHelper.ready) {
            } else {
                AccessHelper.request(this) {
                    loadData()
                }
            }
        }
        // When this first extra is set, the two checks below are skipped.
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            binding.cloudView.showCloudUnconnect(true)
        } else {
            if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
                binding.cloudView.showCloudUnconnect(false)
            }
            if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
                // Cloud storage has no quota left
                val cloudView = binding.cloudView
                val cloudBinding = cloudView.binding
                cloudBinding.statusItem.setDescription(StringDecoder.decode("", ""))
                cloudBinding.statusItem.setExtraIcon(2131231081)
                cloudBinding.noticeView.visibility = View.VISIBLE
                cloudBinding.warningItem.setDescriptionColor(getAttrColor(cloudView.context, 2130969154))
                cloudBinding.warningItem.setWarmDescription(cloudView.context.getString(2131951849))
                cloudBinding.warningItem.setExtraIcon(2131231084)
                cloudBinding.timeItem.setExtraIcon(ContextCompat.getDrawable(cloudView.context, 2131231084))
                cloudBinding.timeItem.setTitleColor(getAttrColor(cloudView.context, 2130970058))
                // The format string receives the current time, formatted with the cloud view's
                // date pattern.
                val format = cloudView.context.getString(2131952042)
                cloudBinding.timeItem.setDescription(
                    String.format(format, formatDate(System.currentTimeMillis(), cloudView.dateFormat()))
                )
            }
        }
        // Keep the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The status bar height becomes the root's top margin; returning CONSUMED keeps the
            // insets from being passed on to child views.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
            WindowInsetsCompat.CONSUMED
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvTitle.text = getString(R.string.backup)

        initOperation()
    }

    private fun loadData() {
        val cloudView = binding.cloudView
        val connectivityManager = applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        // activeNetworkInfo is null when there is no network; the offline tip stays visible unless
        // it reports connected.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        cloudView.tips.visibility =
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) View.GONE else View.VISIBLE

        // The stored value is a JSON string; when it is null or empty, all six flags below default
        // to true, otherwise it is parsed with fromJson.
        val syncBackupSettings = Config.getInstance(this).getSyncBackupSettings()
        val backupSettings = if (TextUtils.isEmpty(syncBackupSettings)) {
            //默认同步
            BackupSettings(
                true, true, true, true, true,
                true
            )
        } else {
            BackupSettings().fromJson(syncBackupSettings!!)
        }
        val stringBuilder = StringBuilder()
        // If fromJson yields null, the builder stays empty and the description is blank.
        backupSettings?.let {
            if (it.tags) {
                stringBuilder.append(getString(R.string.tag) + StringDecoder.decode("", ""))
            }
            if (it.covers) {
                stringBuilder.append(getString(R.string.cover) + StringDecoder.decode("", ""))
            }
            if (it.lyrics) {
                stringBuilder.append(getString(R.string.lyrics) + StringDecoder.decode("", ""))
            }
            if (it.playlists) {
                stringBuilder.append(getString(R.string.playlist) + StringDecoder.decode("", ""))
            }
            if (it.sortSettings) {
                stringBuilder.append(getString(R.string.sort_settings) + StringDecoder.decode("", ""))
            }
            if (it.hideSettings) {
                stringBuilder.append(getString(R.string.hide_songs) + StringDecoder.decode("", ""))
            }
        }
        // trim and then removeSuffix take the trailing separator off the last entry; with every
        // category off the builder is empty and the result is an empty string.
        binding.autoLayout.setDescription(stringBuilder.toString().trim().removeSuffix(StringDecoder.decode("", "")))
    }

    private fun initOperation() {
        // In right-to-left layouts the arrow icon is rotated to point the other way.
        if (isLayoutRLt(binding.autoLayout)) {
            binding.autoLayout.binding.ivExtra.rotation = 180f
        }

        val textView = binding.tvDesc

        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val vto = textView.viewTreeObserver
                // Removed on the first layout pass, so the line count check runs only once.
                vto.removeOnGlobalLayoutListener(this)
                //行数
                if (binding.tvDesc.lineCount > 1) {
                    // When the description wraps past one line, 12dp of padding is added above and
                    // below it.
                    val dp12 = dimenPx(this@BackupActivityV2, R.dimen.dp_12)
                    binding.tvDesc.setPadding(0, dp12, 0, dp12)
                }
            }
        })

        // Opens BackupItemActivity; coming back brings window focus back, which reruns loadData so
        // the summary shows any change made there.
        binding.autoLayout.setOnClickListenerBounce(800L) {
            startActivity(Intent(this@BackupActivityV2, BackupItemActivity::class.java))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, including first display and the return from dialogs or other
        // screens, so the network tip and summary stay current.
        if (hasFocus) {
            loadData()
        }
    }

}
