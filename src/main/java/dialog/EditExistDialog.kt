/*
 * Shows a bottom sheet on BindingBottomSheet. Its binding lives from createContentView until
 * onDestroyView clears it. onViewCreated turns off dismissal by outside taps and sends keys to
 * EditExistBackKeyListener. It also paints the root view with a fill whose top corners are
 * rounded, and gives the two buttons to ClickHandler and ButtonClickHandler along with this
 * dialog.
 */
package dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch4.ClickHandler
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.dialog.BindingBottomSheet
import handlers.ButtonClickHandler
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogEditExistBinding
import strings.StringDecoder

class EditExistDialog : BindingBottomSheet(){

    var binding: DialogEditExistBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogEditExistBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references after the view is destroyed; any !!
        // access after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(EditExistBackKeyListener())
        val background = GradientDrawable()
        val color = view.context.getColor(R.color.black_12)
        // If the color resolves to 0, setColor is skipped and the drawable keeps no fill color.
        if (color != 0) {
            background.setColor(color)
        }
        val radius_20dp = d_2.q(20f)
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners get rounded.
        background.cornerRadii = floatArrayOf(
            radius_20dp, radius_20dp, radius_20dp, radius_20dp,
            0f, 0f, 0f, 0f
        )
        view.background = background
        binding!!.firstButton.setOnClickListener(ClickHandler(this, 4))
        binding!!.secondButton.setOnClickListener(ButtonClickHandler(this, 5))
    }

    companion object {
        /**
         * Decoded once, when the companion object is first initialized.
         */
        private val requestKey = StringDecoder.decode("", "")
    }
}
