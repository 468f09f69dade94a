package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows can be removed from [items] (see app.battery.ActionClickListener). */
abstract class RemovableItemAdapter(
    @JvmField val items: MutableList<Any?> = ArrayList()
) : RecyclerView.Adapter<RemovableItemAdapter.ItemViewHolder>() {

    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size
}
