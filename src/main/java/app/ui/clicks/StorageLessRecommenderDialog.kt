/*
 * A dialog that warns about low free storage and shows the required size and the bytes currently
 * available. Launcher.show packs the required byte count and an auto-shown flag into the fragment
 * arguments and hands the dialog to DialogManager. onViewCreated reads those arguments to fill the
 * message text, then queries free storage on the IO dispatcher and writes the result into the
 * title. onResume rechecks storage only while checkPending is set. onDismiss either reports
 * through ScanHelper (auto-shown) or logs an event, unless one of the two flags suppresses it.
 */
package app.ui.clicks

import app.typeface.SharedHelpers
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.bootstrap.ScanHelper
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.StorageLessRecommenderBinding
import strings.StringDecoder
import app.prefs.DeviceStorageUtils
import app.prefs.FileUtils

internal class StorageLessRecommenderDialog : TopIconDialogFragment() {

    /**
     * Assigned in createContentView; later methods dereference it with !!, so they must run after
     * the content view exists.
     */
    var binding4: StorageLessRecommenderBinding? = null
    /**
     * While true, the next onResume rechecks free storage and onDismiss skips its log event;
     * onResume clears it every time, so one set yields one recheck.
     */
    var checkPending = false
    var dismissHandled = false
    /**
     * Lazily runs ValueSupplier kind 0, which yields a Boolean? from the arguments: null when
     * there are no arguments, so every "== true" test treats that case as not auto-shown.
     */
    val isAutoShown = lazy(ValueSupplier(this, 0))

    companion object Launcher {

        init {
            StringDecoder.decode("", "")
        }

        // The default of 80L * 1024 * 1024 is 83,886,080 bytes; a finishing or destroyed activity
        // makes the call a silent no-op.
        fun show(activity: Activity, requiredBytes: Long = 80L * 1024 * 1024, autoShown: Boolean = false) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return
            }
            val dialog = StorageLessRecommenderDialog()
            dialog.setArguments(
                Bundle().apply {
                    putLong(StringDecoder.decode("", ""), requiredBytes)
                    putBoolean(StringDecoder.decode("", ""), autoShown)
                },
            )
            DialogManager.showInActivity(activity, dialog)
        }
    }

    override fun getIconResId(): Int = 2131231490

    /**
     * The binding is stored before the root is returned so onViewCreated and onResume can reach
     * its views.
     */
    override fun createContentView(inflater: LayoutInflater, parent: FrameLayout?): LinearLayout {
        val binding = StorageLessRecommenderBinding.inflate(inflater, parent, false)
        binding4 = binding
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            return
        }
        if (checkPending) {
            // Storage is read on IO and the result is applied back on Main, where dismiss() and
            // view updates must happen.
            lifecycleScope.launch(Dispatchers.Main) {
                val enough = withContext(Dispatchers.IO) {
                    // The recheck compares against the fixed 83,886,080 bytes, not the
                    // requiredBytes argument, and needs strictly more: exactly 83,886,080 free
                    // keeps the dialog open.
                    DeviceStorageUtils.getAvailableStorageBytes() > 80L * 1024 * 1024
                }
                if (enough) {
                    dismiss()
                } else {
                    // The storage query runs again here rather than reusing the earlier result,
                    // then the title shows that value.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val availableBytes2 = withContext(Dispatchers.IO) {
                            AppContextHolder.application
                            DeviceStorageUtils.getAvailableStorageBytes()
                        }
                        binding4!!.titleText.text = getString(2131952313, FileUtils.formatSizeShort(availableBytes2))
                    }
                }
            }
        }
        // This runs as soon as the coroutine is launched, so a dismiss() triggered by the recheck
        // already sees checkPending as false.
        checkPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both null and false count as not auto-shown and log the event.
        if (isAutoShown.value != true) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        }
        binding4!!.actionButton.setOnClickListener(app.ui.click.DispatchingClickListener(this, 14))
        // A null result means there were no arguments at all; with arguments but no such key,
        // Bundle.getLong gives 0, and 0 is formatted instead of the fallback.
        val requiredBytes = arguments?.getLong(StringDecoder.decode("", ""))
        if (requiredBytes != null) {
            binding4!!.messageText.text = getString(2131952023, FileUtils.formatSizeShort(requiredBytes))
        } else {
            // Falls back to the same 83,886,080-byte default that Launcher.show uses.
            binding4!!.messageText.text = getString(2131952023, FileUtils.formatSizeShort(80L * 1024 * 1024))
        }
        binding4!!.footerText.text = getString(2131952285, getString(2131951692))
        lifecycleScope.launch(Dispatchers.Main) {
            val availableBytes = withContext(Dispatchers.IO) {
                AppContextHolder.application
                DeviceStorageUtils.getAvailableStorageBytes()
            }
            binding4!!.titleText.text = getString(2131952313, FileUtils.formatSizeShort(availableBytes))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Auto-shown dismissals always go to ScanHelper, whatever checkPending or dismissHandled
        // hold.
        if (isAutoShown.value == true) {
            ScanHelper.reportError()
        } else {
            if (checkPending || dismissHandled) {
                return
            }
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        }
    }
}
