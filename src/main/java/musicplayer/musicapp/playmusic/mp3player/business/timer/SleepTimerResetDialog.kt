/*
 * A bottom sheet shown while a sleep timer runs, offering to cancel it or to change it. A
 * SleepTimerController is restarted when the view is created and stopped on pause, and its
 * callback dismisses the sheet once it reports the timer as not running. The binding lives from
 * createContentView to onDestroyView, so the click handlers and createIconPreview assume it is
 * non-null in between. Before wiring the buttons, onViewCreated runs an integrity check that calls
 * IntegrityChecker.fail on a mismatch or on any exception.
 */
package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.createBitmap
import app.analytics.logEventNoFilter
import app.callbacks2.CenteredImageSpan
import app.callbacks2.SleepTimerController
import app.core.UnitObject
import app.function2.Function3
import app.integrity.IntegrityChecker
import app.setup.AppSetup
import dev.android.player.app.business.dialog.BindingBottomSheet
import java.util.Arrays
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSleeptimerResetBinding

class SleepTimerResetDialog : BindingBottomSheet() {
    /**
     * Built on first use with requireContext, so the first access must happen while the fragment
     * is attached.
     */
    private val interval by lazy {
        SleepTimerController(requireContext())
    }
    var binding: DialogSleeptimerResetBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return DialogSleeptimerResetBinding.inflate(inflater, parent, false)
            .let {
                // Kept so onViewCreated and createIconPreview can reach the views; cleared again
                // in onDestroyView.
                binding = it
                it.rootLayout
            }
    }

    override fun onPause() {
        // Updates stop whenever the sheet pauses; the only restart is in onViewCreated.
        interval.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, createIconPreview would throw on binding!!.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Integrity check: a part of the string read from the context has to match the expected bytes
        try {
            // Takes a fixed slice of the string returned by IntegrityChecker.readString; if that
            // string is too short, substring throws and the catch block calls fail.
            val part = IntegrityChecker.readString(context).substring(2552, 2583)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock's parity picks the check: on an even millisecond only a prefix of random
            // length is compared byte by byte, otherwise the whole arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // Getting past the limit without a mismatch leaves the sentinel 0x8000000
                        // (134217728), which the xor test below treats as success; a mismatch
                        // leaves 16 and fails, and an index out of range throws into the catch
                        // block.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        AppSetup.prepare(context)
        with(binding!!) {
            iconView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            firstButton.setOnClickListener {
                // Stops the countdown updates first, then cancels the alarm through
                // SleepTimerManager, then closes the sheet.
                interval.stop()
                SleepTimerManager.getInstance(requireContext()).cancelAlarm()
                dismissAllowingStateLoss()
            }
            secondButton.setOnClickListener {
                // When isSetting() is true the main timer screen opens with extend_start set;
                // otherwise the duration picker opens.
                if(SleepTimerManager.getInstance(requireContext()).isSetting()){
                    requireActivity().startActivity(
                        Intent(requireActivity(), SleepTimerMainActivity::class.java).apply {
                            putExtra("extend_start", true)
                        }
                    )
                }else{
                    requireActivity().startActivity(
                        Intent(requireActivity(), SleepTimerDurationActivity::class.java)
                    )
                }
                dismiss()
            }
         
            interval.restart()
            // Assigned right after restart; the first argument is read as whether the timer is
            // still running, and false closes the sheet. The other two arguments are ignored here.
            interval.resultCallback = Function3 { running: Boolean, _: Long, _: String ->
                if (!running) dismissAllowingStateLoss()
                UnitObject.INSTANCE
            }
        }
        strings.StringDecoder.i("", "").logEventNoFilter(strings.StringDecoder.i("", ""))
    }


    /**
     * Draws the extend-timer drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it
     * in a CenteredImageSpan. Returns null if the drawable cannot be loaded, and it needs the view
     * binding to exist.
     */
    fun createIconPreview(): CenteredImageSpan? {
        return with(binding!!.secondButton) {
            this.context.getDrawable(R.drawable.icon_timer_extend)?.run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val bitmap =
                    createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The canvas has the drawable's intrinsic size, so these bounds equal the ones set
                // above.
                this.setBounds(0, 0, canvas.width, canvas.height)
                this.draw(canvas)
                CenteredImageSpan(this@with.context, bitmap)
            }
        }
    }

    companion object

}
