/*
 * Shows a bottom-sheet dialog with a single close button, which can also be cancelled by touching
 * outside it. onCreateView attaches a listener to that button through ViewHelper.Impl.
 * onViewCreated then sets the button's click listener to an ActionClickListener, so it depends on
 * onCreateView having run first.
 */
package app.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.viewsupport.ViewHelper
import app.dispatch3.ActionClickListener
import app.ui.helpers.CallbackAdapter2
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.rate.databinding.LibRateDialogThankBinding

class RateThankDialog : BaseBottomSheetDialog() {

    private var binding: LibRateDialogThankBinding? = null

    companion object {
        const val DEFAULT_ANSWER = 0
    }

    override fun insetsView(): View? = null

    override fun getDefaultMode(): Int = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LibRateDialogThankBinding.inflate(inflater, container, false)
        binding?.closeButton?.let {
            ViewHelper.Impl.attachListener(
                it,
                CallbackAdapter2(this@RateThankDialog, 2)
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // The binding is inflated in onCreateView; the !! throws if no binding was produced there.
        val binding = binding!!
        binding.closeButton.setOnClickListener(ActionClickListener(this, 6))
    }
}
