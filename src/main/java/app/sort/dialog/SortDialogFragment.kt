/*
 * Shows a bottom sheet where a sort key and a direction are picked and kept in sortStatus. show
 * puts the starting status into the arguments and hands over a listener and an option source.
 * onViewCreated restores key and order from the lazily read options, builds one
 * SortSelectionItemView per option and marks the one matching the current key. Option clicks go
 * through SelectionCallback to selectionHandler, which updates the key, reveals the direction row
 * and calls updateSelection.
 */
package app.sort.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dispatch3.ActionInvoker
import app.dispatch3.ViewClickListener
import app.media.MediaUtils
import app.sorting.DefaultSortSource
import app.ui.clicks.ValueSupplier
import app.util2.MixedUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.storage.sort.data.SortStatus
import musicplayer.musicapp.playmusic.mp3player.business.sort.SortSelectionItemView
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSortSelectionBinding
import strings.StringDecoder

class SortDialogFragment : BindingBottomSheet() {

    var optionSource: ListSource? = null
    /**
     * Set in createContentView and nulled in onDestroyView; every binding!! access in between
     * assumes a live view.
     */
    var binding: DialogSortSelectionBinding? = null

    /**
     * When true, updateSelection negates the chosen position, so position 1 stores order -1.
     */
    var reversed = false
    var listener: OnSortSelectedListener? = null
    /**
     * Starts with order 1 and is overwritten in onViewCreated when options yields a non-null
     * status.
     */
    val sortStatus: SortStatus = SortStatus(StringDecoder.decode("", ""), 1)
    /**
     * Evaluated once, on the first read in onViewCreated; the unchecked cast assumes ActionInvoker
     * yields a SortStatus or null.
     */
    val options: Lazy<SortStatus?> = lazy(ActionInvoker(this, 2)) as Lazy<SortStatus?>
    val selectionHandler = ActionHandler(this, 0)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortSelectionBinding.inflate(inflater, container, false)
        return binding!!.rootFrame
    }

    /**
     * Position 1 selects sortItem1, -1 selects sortItem2, and any other value clears both. With
     * reversed true and position -1, the stored order is 1.
     */
    fun updateSelection(position: Int) {
        binding!!.sortItem1.isSelected = position == 1
        binding!!.sortItem2.isSelected = position == -1
        val order = if (reversed) -1 * position else position
        sortStatus.order = order
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MixedUtils.verifySignatureWithVersionInt(view.context)
        MixedUtils.verifySignatureWithVersionInt(view.context)
        val previousSnapshot = options.value as SortStatus?

        if (previousSnapshot != null) {
            sortStatus.key = previousSnapshot.key
            sortStatus.order = previousSnapshot.order
        }

        // Setup divider styling
        val divider = GradientDrawable()
        // A zero-width drawable whose height comes from a dimension resource; the same instance
        // serves both layouts as spacing shown only between children.
        divider.setSize(0, MediaUtils.getFragmentDimenPx(2131165449, this))

        binding!!.optionLayout1.let { container ->
            container.dividerDrawable = divider
            container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        binding!!.optionLayout2.let { container ->
            container.dividerDrawable = divider
            container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        // Add sort options
        val dataSource = optionSource ?: DefaultSortSource(2)
        var highlightSet = false

        // Clearing first keeps a recreated view from holding earlier items. Without a supplied
        // source, DefaultSortSource(2) provides the options.
        binding!!.optionLayout1.let { container ->
            container.removeAllViews()

            for (option in dataSource.getItems()) {
                val itemView = SortSelectionItemView(container.context, null)
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                itemView.setTitle(option.getLabel(container.context))
                itemView.setSelectedListener(SelectionCallback(selectionHandler, itemView, option))
                container.addView(itemView)

                // If several options share the key, each matching view is selected.
                if (option.key == sortStatus.key) {
                    highlightSet = true
                    itemView.isSelected = true
                }
            }
        }

        // No option matched the key, which includes an empty list. The direction row and divider
        // stay hidden and cancel stays dimmed until an option click in ActionHandler restores
        // them.
        if (!highlightSet) {
            binding!!.optionLayout2.visibility = View.GONE
            binding!!.dividerView.visibility = View.GONE
            binding!!.cancelButton.isEnabled = false
            binding!!.cancelButton.alpha = 0.4f
        }

        binding!!.sortItem1.setSelectedListener(ValueSupplier(this, 1))
        binding!!.sortItem2.setSelectedListener(LazyInitializer(this, 0))

        // Turns the stored order back into a position so that updateSelection reproduces it. With
        // reversed true and order -1, this passes 1, selects sortItem1 and stores -1 again.
        updateSelection(
            if (reversed) -1 * sortStatus.order else sortStatus.order
        )

        binding!!.confirmButton.setOnClickListener(ViewClickListener(this, 1))
        binding!!.cancelButton.setOnClickListener(ClickDispatcher(this, 0))
    }

    interface OnSortSelectedListener {
        fun onSortSelection(sortStatus: SortStatus)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val ARG_SORT_STATUS: String = StringDecoder.decode("", "")

        fun show(
            fragmentManager: FragmentManager,
            status: SortStatus?,
            source: ListSource?,
            listener: OnSortSelectedListener?
        ) {
            try {
                val fragment = SortDialogFragment()
                // Only the status travels in the arguments bundle. Listener and optionSource are
                // plain fields, so a fragment re-created by the FragmentManager starts with both
                // null.
                fragment.arguments = bundleOf(
                    Pair(StringDecoder.decode("", ""), status)
                )
                fragment.listener = listener
                fragment.optionSource = source
                DialogManager.showDialog(fragmentManager, fragment)
            } catch (e: Exception) {
                // Failures while building or showing the dialog are printed, not rethrown.
                e.printStackTrace()
            }
        }
    }
}
