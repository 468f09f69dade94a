/*
 * Sectioned search adapter base that caps how many items show and hands each bound item to its
 * view holder's bind. Setting a query through setQuery triggers a full rebind.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import ui.adapter.SectionedAdapter

abstract class BaseSearchAdapter<D> : SectionedAdapter<D, BaseSearchAdapter.SearchViewHolder<D>>() {
    @JvmField
    var query = ""

    @JvmField
    var maxCount = Int.MAX_VALUE

    /**
     * Caps the count at maxCount: with maxCount 3 and 10 items, 3 show. The default Int.MAX_VALUE
     * leaves the count uncapped.
     */
    final override fun getDataCount(): Int {
        return min(maxCount, super.getDataCount())
    }

    final override fun bindItem(holder: SearchViewHolder<D>, position: Int) = onBindViewHolder2(holder, position)

    open fun onBindViewHolder2(
        holder: SearchViewHolder<D>,
        index: Int
    ) {
        holder.bind(getItem(index))
    }

    fun setQuery(
        query: String
    ) {
        this.query = query
        notifyDataSetChanged()
    }

    abstract class SearchViewHolder<D>(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(
            data: D
        )

    }

}
