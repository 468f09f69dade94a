/*
 * Shows a storage-permission screen. onCreate first runs two signature checks that halt the
 * process on a mismatch, then records the session in prefs, lays out the view, wires the buttons,
 * shows an ad and starts an animation. The grant button and continueToNext both lead to
 * requestStoragePermission, which launches a SettingsRequest. onResume reads the permission again
 * and, depending on the shared flags granted and awaitingSettings, either closes open permission
 * dialogs and asks again or shows the settings dialog. The ad callback's onPause sets
 * awaitingSettings, and requestStoragePermission clears it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.splash

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.AppContextHolder
import app.model2.ImmersiveActivity
import app.prefs.DeviceStorageUtils
import app.prefs.ResourceHelper
import app.prefs.setThrottledClickListener
import app.prefs.AppPrefs
import app.ads5.TertiaryAdProvider
import app.base.BaseScreen
import app.device.DeviceUtils
import app.experiment.ExperimentFlags
import app.integrity.IntegrityChecker
import app.signature.AppSignatureReader
import app.splash.SettingsRequest
import app.storage.permission.BRActivityFunctionRef
import app.storage.permission.StoragePermissionDeniedNoTipsDialog
import app.storage.permission.StoragePermissionHelper
import app.storage.permission.StoragePermissionSettingsDialog
import strings.StringDecoder
import app.theme.applyThemeAttribute
import app.typeface.SharedHelpers
import app.ui.helpers.NightModeHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import java.util.Arrays
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityPermissionRequestBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class PermissionRequestActivity : ImmersiveActivity() {
    /**
     * Cached result of hasStoragePermission, read again in onResume and refreshPermissionState. It
     * drives every button state.
     */
    var granted = false
    /**
     * Chosen once in onCreate. It selects both the grant-button style and the ad background and
     * animation branch.
     */
    var isDarkMode = false
    /**
     * Set only by the ad callback's onPause and cleared only in requestStoragePermission. onResume
     * uses it to decide whether to ask again or show the settings dialog.
     */
    var awaitingSettings = false
    /**
     * When true, isDarkMode becomes a coin flip instead of following ExperimentFlags.
     */
    val useRandomChoice by lazy { SharedHelpers.isDebug }
    /**
     * Inflated on first access. setContentView uses this same instance, so every later binding
     * reference points at the views on screen.
     */
    val binding by lazy { ActivityPermissionRequestBinding.inflate(layoutInflater) }

    override fun createBackgroundDrawable(): Drawable =
        ResourceHelper.resolveDrawable(this, 2130970235, 2132017525)

    override fun allowsAdWrapping() = false

    fun requestStoragePermission() {
        // Disabling cancel makes the grant handler's guard ignore further taps until
        // updateButtonState enables it again.
        binding.cancelButton.isEnabled = false
        if (awaitingSettings) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Clearing the flag here stops onResume, which calls this method when granted and
            // awaiting, from calling it again on every resume.
            awaitingSettings = false
        } else {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Night mode is forced on before leaving; onCreate forces it off and onDestroy forces it
        // on again.
        NightModeHelper.applyNightMode(this, AppCompatDelegate.MODE_NIGHT_YES)
        SettingsRequest(this).launch(true)
    }

    fun updateButtonState() {
        applyButtonStyle(granted, isDarkMode)
        // Cancel is enabled and fully opaque only when granted, and dims to 0.2 alpha otherwise.
        // The icon appears only when granted.
        binding.cancelButton.isEnabled = granted
        binding.cancelButton.alpha = if (granted) 1f else 0.2f
        binding.icon.visibility = if (granted) View.VISIBLE else View.GONE
    }

    fun applyButtonStyle(granted: Boolean, isDarkMode: Boolean) {
        // Resolves a color attribute from the saved background theme on a fresh Theme, then reads
        // its data value.
        val color = ThemeManager.getSavedBackground().applyThemeAttribute(
            AppContextHolder.context.resources.newTheme(), true, 2130968902, true
        ).data
        // The parameters shadow the fields. For example, dark and not granted gives a filled
        // button with no stroke and a fixed text color; every other combination gives a
        // transparent fill with the stroke and text in the resolved color.
        if (isDarkMode && !granted) {
            binding.grantButton.setCornerSolidColor(color)
            binding.grantButton.setCornerStrokeColor(Color.TRANSPARENT)
            binding.grantButton.setTextColor(getColor(2131100877))
        } else {
            binding.grantButton.setCornerSolidColor(Color.TRANSPARENT)
            binding.grantButton.setCornerStrokeColor(color)
            binding.grantButton.setTextColor(color)
        }
    }

    override fun onCreate(saved: Bundle?) {
        NightModeHelper.applyNightMode(this, AppCompatDelegate.MODE_NIGHT_NO)
        // Verify the app signature; on half of the launches only a random-length prefix is compared
        try {
            val actual = AppSignatureReader.readSignature(this).substring(62, 93).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // last is drawn from [0, size/2). If the slice encodes to 31 bytes, last falls in
                // 0..14 and indices 0 through last are compared.
                val last = AppSignatureReader.random.nextInt(0, actual.size / 2)
                var result: Int
                var index = 0
                while (true) {
                    if (index > last) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 0x8000000 xor 0x8000000 is 0, while 16 xor 0x8000000 is not, so only a full
                // prefix match skips haltProcess.
                if ((result xor 0x8000000) != 0) {
                    AppSignatureReader.haltProcess()
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppSignatureReader.haltProcess()
            }
        } catch (e: Exception) {
            // Any exception while reading, slicing or comparing also halts the process.
            e.printStackTrace()
            AppSignatureReader.haltProcess()
        }
        // The same two-way comparison is applied to IntegrityChecker's signature over a different
        // slice.
        try {
            val actual = IntegrityChecker.readSignature(this).substring(1184, 1215).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var result: Int
                var index = 0
                while (true) {
                    if (index > last) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.haltProcess()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.haltProcess()
        }
        super.onCreate(saved)
        // getInstance is called before AppPrefs.preferences is read; its return value is not used.
        AppPrefs.getInstance(this)
        val editor = AppPrefs.preferences.edit()
        editor.putBoolean(AppPrefs.sessionKey, true)
        editor.apply()
        setContentView(binding.root)
        // Pad the root below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPaddingRelative(view.paddingStart, statusBars.top, view.paddingEnd, view.paddingBottom)
            // Consuming the insets keeps them from reaching child views, so only the root is
            // padded.
            WindowInsetsCompat.CONSUMED
        }
        isDarkMode =
            if (useRandomChoice) Math.random() > 0.5
            else ExperimentFlags.isEnabled()
        updateButtonState()
        binding.cancelButton.setOnClickListener {
            // Finishes this activity and the ones below it in the task.
            finishAffinity()
        }
        binding.message.text = getString(2131952265, getString(2131951692))
        // A stored flag can open the settings dialog as soon as the screen is created.
        if (StoragePermissionHelper.preferences.getBoolean(StringDecoder.decode("", ""), false)) {
            StoragePermissionHelper.showSettingsDialog(this, BRActivityFunctionRef(this, 1))
        }

        binding.grantButton.setThrottledClickListener(800L) {
            // This proceeds only while cancel is enabled, which updateButtonState ties to granted.
            if (binding.cancelButton.isEnabled) {
                binding.cancelButton.isEnabled = false
                requestStoragePermission()
            }
        }

        // The frame is hidden when no ad is available, but show is still called below.
        binding.frame.visibility =
            if (TertiaryAdProvider.instance.isAvailable(this)) View.VISIBLE else View.GONE

        // 3 for light, 1 for dark; only 3 is matched explicitly, so dark mode takes the else
        // branch.
        val ranNumber = if (!isDarkMode) 3 else 1

        TertiaryAdProvider.instance.show(this, binding.frame, isDarkMode,
            object : BaseScreen() {
                // A title change or visibility change hides the placeholder animation.
                override fun onTitleChanged(title: String) {
                    binding.animation.visibility = View.GONE
                }

                override fun onPause() {
                    // Marks that the user left, so the next onResume checks the permission and
                    // re-prompts.
                    awaitingSettings = true
                }

                override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
                    binding.animation.visibility = View.GONE
                }
            })

        when (ranNumber) {
            3 -> {
                binding.frame.setBackgroundResource(2131231592)
                // Reduce-motion is checked only when AppContextHolder is initialized; otherwise
                // the second asset is used.
                if (AppContextHolder.isInitialized && DeviceUtils.isReduceMotion(this)) {
                    binding.animation.setAnimation(StringDecoder.decode("", ""))
                } else
                    binding.animation.setAnimation(StringDecoder.decode("", ""))
            }

            else -> {
                binding.frame.setBackgroundColor(
                    getColor(2131099969)
                )
                if (AppContextHolder.isInitialized && DeviceUtils.isReduceMotion(this)) {
                    binding.animation.setAnimation(StringDecoder.decode("", ""))
                } else {
                    binding.animation.setAnimation(StringDecoder.decode("", ""))
                }
            }
        }
        // Playback starts whichever asset was set.
        binding.animation.playAnimation()
    }

    /** Whether the app may post notifications. */
    val notificationGranted: Boolean
        get() = androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()

    /** Whether the screen goes on by itself: the storage permission is granted. */
    val continueWhenReady: Boolean
        get() = granted

    /** Reads the storage permission again and shows it on the buttons. */
    fun refreshPermissionState(awaitingSettings: Boolean, notificationGranted: Boolean) {
        // Same re-read as onResume, but without the dialog handling or the repeat request.
        granted = DeviceStorageUtils.hasStoragePermission(this)
        updateButtonState()
    }

    /** Goes on from the permission screen (the same path as the grant button). */
    fun continueToNext() {
        // Unlike the grant button, this skips the check on cancelButton.isEnabled.
        requestStoragePermission()
    }

    override fun onDestroy() {
        NightModeHelper.applyNightMode(this, AppCompatDelegate.MODE_NIGHT_YES)
        // The ad is destroyed before super.onDestroy tears the activity down.
        TertiaryAdProvider.instance.destroy(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        // The permission is read on every resume because it can change in settings while the
        // activity is paused.
        granted = DeviceStorageUtils.hasStoragePermission(this)
        updateButtonState()
        if (granted) {
            (DialogManager.getCurrentDialog()).also {
                // Once granted, any open permission dialog of either type is dismissed.
                if (it is StoragePermissionSettingsDialog || it is StoragePermissionDeniedNoTipsDialog) {
                    (it as BindingBottomSheet).dismissSafely()
                }
            }
            if (awaitingSettings) requestStoragePermission()
        } else if (awaitingSettings) {
            (DialogManager.getCurrentDialog()).also {
                if (it is StoragePermissionSettingsDialog || it is StoragePermissionDeniedNoTipsDialog) {
                    if ((it as? BottomSheetDialogFragment)?.dialog?.isShowing == true) {
                        // Returning here avoids stacking a second dialog over one that is already
                        // showing.
                        return
                    }
                }
            }
            StoragePermissionHelper.showSettingsDialog(this, BRActivityFunctionRef(this, 1))
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FLAG = StringDecoder.decode("", "")
    }
}
