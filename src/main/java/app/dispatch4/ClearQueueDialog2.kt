/*
 * shows a bottom sheet whose message comes from either a title or a count in the arguments, and
 * colors the quoted title with the theme's accent attribute. createContentView must run before
 * onViewCreated, because it stores the binding that onViewCreated dereferences with !!. The
 * confirm button is handled by ClickDispatcher2 kind 0, which calls onConfirm with true and then
 * dismisses; the cancel button goes to ClickActionListener kind 0. onDestroyView clears both
 * binding and onConfirm.
 */
package app.dispatch4

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.AppContextHolder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogClearQueueBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import startup.StartupTasks
import strings.StringDecoder
import unnamed.FunctionDispatcher

class ClearQueueDialog2 : BindingBottomSheet() {

    /**
     * non-null only between createContentView and onDestroyView; every use in onViewCreated goes
     * through !!.
     */
    var binding: DialogClearQueueBinding? = null
    /**
     * cleared in onDestroyView, so a callback set once is gone after the view is recreated.
     */
    var onConfirm: ((Boolean) -> Any?)? = null

    public override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflated = DialogClearQueueBinding.inflate(inflater, container, false).also {
            binding = it
        }
        val linearLayout = inflated.rootLayout
        return linearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.onConfirm = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = this.arguments?.getString(ARG_TITLE, "")
        val count = this.arguments?.getInt(ARG_COUNT, 0) ?: 0

        val quotedTitle = StartupTasks.concatWithChar('\'', "", title ?: "")
        // a non-empty title takes priority over count; with no title and a count of 0 or below the
        // message is empty. For example, a null title and count 3 format the second string with
        // "3".
        val message = if (!TextUtils.isEmpty(title)) {
            getString(2131952314, quotedTitle)
        } else if (count > 0) {
            getString(2131952508, count.toString())
        } else {
            ""
        }

        val textView = binding!!.messageText
        val spannable = SpannableString(message)
        if (!TextUtils.isEmpty(title)) {
            // highlights the quoted title with the theme's accent attribute
            val colorSpan = ForegroundColorSpan(
                FunctionDispatcher.resolveAttribute(
                    AppContextHolder.instance!!.resources.newTheme(),
                    ThemeManager.currentTheme,
                    true,
                    2130968912,
                    true
                ).data
            )
            // setSpan needs index >= 0, so the formatted title string must contain quotedTitle
            // exactly as built above.
            val index = message.indexOf(quotedTitle)
            val endIndex = index + quotedTitle.length
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the title
            // is not colored.
            spannable.setSpan(colorSpan, index, endIndex, 33)
        }
        textView.setText(spannable)

        binding!!.confirmButton.setText(getString(2131952505))
        binding!!.cancelButton.setOnClickListener(ClickActionListener(this, 0))
        binding!!.confirmButton.setOnClickListener(ClickDispatcher2(this, 0))
    }

    companion object Factory {

        init {
            StringDecoder.decode("", "")
        }

        val ARG_TITLE = StringDecoder.decode("", "")
        val ARG_COUNT = StringDecoder.decode("", "")

        /**
         * puts a single entry in the bundle, shows the dialog through DialogManager and returns
         * it, so the caller sets onConfirm on an instance that is already being shown.
         */
        fun newInstance(fragmentManager: FragmentManager, argTitle: String): ClearQueueDialog2 {
            val dialog = ClearQueueDialog2().apply {
                arguments = bundleOf(StringDecoder.decode("", "") to argTitle)
            }
            DialogManager.showDialog(fragmentManager, dialog)
            return dialog
        }
    }
}
