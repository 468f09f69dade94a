/*
 * Lists the feedback reasons as check boxes bound directly to their ReasonType objects. Each box
 * shows reason.enabled, and every toggle writes back to that reason and recolours the text from
 * style. The adapter never changes the list itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.style.ReasonStyle
import dev.android.player.app.business.feedback.ReasonType
import dev.android.player.app.business.feedback.databinding.FeedbackItemRcvReasonTypeBinding

/** The feedback reasons as check boxes; checking one marks its [ReasonType.enabled]. */
class ReasonListAdapter(
    private val reasons: List<ReasonType>,
    private val style: ReasonStyle
) : RecyclerView.Adapter<ReasonListAdapter.ReasonHolder>() {

    class ReasonHolder(val binding: FeedbackItemRcvReasonTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder =
        ReasonHolder(FeedbackItemRcvReasonTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = reasons.size

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        val reason = reasons[position]
        val box = holder.binding.rootView
        // Clears the old listener before setting the text and checked state. Without this, a
        // recycled holder would fire its previous reason's listener and write this row's state
        // into that reason.
        box.setOnCheckedChangeListener(null)
        box.text = reason.label
        box.isChecked = reason.enabled
        box.setTextColor(if (reason.enabled) style.checkedTextColor else style.uncheckedTextColor)
        // Writes through to the shared ReasonType, so the caller reads the choices from the
        // reasons list itself.
        box.setOnCheckedChangeListener { _, checked ->
            reason.enabled = checked
            box.setTextColor(if (checked) style.checkedTextColor else style.uncheckedTextColor)
        }
    }
}
