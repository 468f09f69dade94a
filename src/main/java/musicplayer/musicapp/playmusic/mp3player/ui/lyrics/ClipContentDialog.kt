/*
 * Shows a full-height bottom sheet with an editable text field filled from the KEY_TEXT argument,
 * plus cancel and confirm buttons. The binding exists only between createContentView and
 * onDestroyView. onViewCreated fills the field, attaches a watcher that logs an event on each
 * change, and posts hideRunnable to run 200 ms later. onDestroyView removes that runnable before
 * it clears the binding.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.adapters.ViewRunnable
import app.callbacks2.LazyValueFactory
import app.dispatch4.ClickHandler
import app.pelnorix.ClickHandler as ContentClickHandler
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogClipContentviewBinding

class ClipContentDialog : BindingBottomSheet() {

    var binding: DialogClipContentviewBinding? = null

    val lazyValue = lazy(LazyValueFactory(this, 7))

    private val hideRunnable = ViewRunnable(this, 2)

    /**
     * Resize mode lets the window shrink above the soft keyboard, so the input field stays visible
     * while typing.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogClipContentviewBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels hideRunnable if the view goes away within its 200 ms delay. This has to happen
        // before binding is set to null, because binding!! would throw after that.
        binding!!.inputText.removeCallbacks(hideRunnable)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        heightController.fullHeight = true

        val text = arguments?.getString(KEY_TEXT)
        binding!!.inputText.setText(text)
        // Places the cursor after the filled-in text. When the argument is missing, text is null
        // and the cursor goes to position 0.
        binding!!.inputText.setSelection(text?.length ?: 0)
        binding!!.inputText.addTextChangedListener(ClipTextWatcher())
        binding!!.inputText.postDelayed(hideRunnable, 200)

        binding!!.cancelButton.setOnClickListener(ClickHandler(this, 7))
        binding!!.confirmButton.setOnClickListener(ContentClickHandler(this, 12))

    }

    /**
     * afterTextChanged fires once for each change to the field, so every edit logs one event. The
     * other two callbacks do nothing.
     */
    class ClipTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
        }
    }

    companion object ClipContentDialogCompanion {

        /**
         * KEY_TEXT is the only one of these keys that this class reads from its arguments.
         */
        val KEY_TITLE = strings.StringDecoder.decode("", "")
        val KEY_TEXT = strings.StringDecoder.decode("", "")

        val ARG_SONG = strings.StringDecoder.decode("", "")

    }

}
