/*
 * Shows the feedback's attached picture paths as tiles, followed by one add tile until the list
 * holds maxAttachments. addPath and each tile's remove button change paths and redraw the whole
 * list. A tap on the add tile is passed to onAddClick, which the owner sets. Positions below
 * paths.size are pictures; the one after them is the add tile.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dev.android.player.app.business.feedback.databinding.FeedbackItemAddPhotoBinding
import dev.android.player.app.business.feedback.databinding.FeedbackItemPhotoBinding

/**
 * The pictures attached to a feedback: one tile a picture (with a button that removes it), then an
 * "add" tile while fewer than [maxAttachments] are attached.
 */
class ReasonAdapter(
    private val maxAttachments: Int,
    private val pathStyle: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A val set to a new list, so it is not null here, yet every reader still guards for null.
     */
    val paths: ArrayList<String>? = ArrayList()

    /** Runs when the "add" tile is tapped. */
    var onAddClick: (() -> Unit)? = null

    class PhotoHolder(val binding: FeedbackItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)
    class AddHolder(val binding: FeedbackItemAddPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    fun addPath(path: String) {
        val list = paths ?: return
        /**
         * Refuses a path once the limit is reached or when it is already attached. For example,
         * with maxAttachments 3 and three paths held, the call does nothing.
         */
        if (list.size >= maxAttachments || list.contains(path)) return
        list.add(path)
        notifyDataSetChanged()
    }

    private val showsAdd: Boolean
        get() = (paths?.size ?: 0) < maxAttachments

    /**
     * Example: maxAttachments 3 with two paths gives 3 items (two pictures, one add tile); with
     * three paths it also gives 3, with no add tile.
     */
    override fun getItemCount(): Int = (paths?.size ?: 0) + if (showsAdd) 1 else 0

    /**
     * The add tile, when shown, sits at position paths.size, after all pictures.
     */
    override fun getItemViewType(position: Int): Int = if (position < (paths?.size ?: 0)) TYPE_PHOTO else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PHOTO) PhotoHolder(FeedbackItemPhotoBinding.inflate(inflater, parent, false))
        else AddHolder(FeedbackItemAddPhotoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoHolder -> {
                val path = paths!![position]
                // pathStyle is taken as the corner size in pixels; 0 or less keeps the layout's
                // own shape.
                if (pathStyle > 0) {
                    holder.binding.imgPhoto.shapeAppearanceModel =
                        holder.binding.imgPhoto.shapeAppearanceModel.withCornerSize(pathStyle.toFloat())
                }
                Glide.with(holder.binding.imgPhoto).load(path).centerCrop().into(holder.binding.imgPhoto)
                holder.binding.imgCancel.setOnClickListener {
                    // Reads the holder's position at tap time rather than the bound one, because
                    // earlier removals shift positions; a stale index or NO_POSITION (-1) fails
                    // the range check and is ignored.
                    val index = holder.bindingAdapterPosition
                    if (index in 0 until (paths?.size ?: 0)) {
                        paths?.removeAt(index)
                        notifyDataSetChanged()
                    }
                }
            }
            is AddHolder -> holder.itemView.setOnClickListener { onAddClick?.invoke() }
        }
    }

    companion object {
        private const val TYPE_PHOTO = 0
        private const val TYPE_ADD = 1
    }
}
