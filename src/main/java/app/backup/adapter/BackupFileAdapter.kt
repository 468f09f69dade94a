/*
 * Shows Google Drive backup files in a RecyclerView, each row with its name, a timestamp and a
 * checked or unchecked icon. The choice lives in selectedFile and changes only through row taps
 * handled by ClickHandler (kind 0) or through clearSelection. Each change first updates
 * selectedFile, then reports the new file or null to onSelect, and then redraws only the rows it
 * touched with notifyItemChanged.
 */
package app.backup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupViewUtils
import app.click.ActionInvoker
import com.google.api.services.drive.model.File
import kotlin.reflect.KFunction1
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemPreviousBackupFileBinding

/** Lists Google Drive backup files, at most one of which is selected. */
class BackupFileAdapter(
    val onSelect: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** [onSelected] hears whether a file is selected now (a function reference: its JVM type differs from the primary's). */
    constructor(onSelected: KFunction1<Boolean, Unit>) : this(fun(file: Any?): Any? = onSelected(file != null))

    /**
     * Rows in display order; positions from the RecyclerView index straight into this list,
     * including in ClickHandler.
     */
    val files = ArrayList<File>()

    /**
     * Matched against rows by id rather than by object identity, so a freshly fetched File with
     * the same id still shows as checked.
     */
    var selectedFile: File? = null

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileViewHolder
        val file = files[position]

        val binding = holder.binding
        binding.title.text = file.name

        val fileProperties = file.properties
        // The timestamp prefers a long parsed from one custom property; when there are no
        // properties, the key is missing or the value is not numeric, it falls back to
        // modifiedTime, and a null result is shown as 0.
        val createdAt = if (fileProperties != null) {
            fileProperties[strings.StringDecoder.decode(
                "",
                ""
            )]?.toLongOrNull()
            ?: file.modifiedTime?.value
        } else {
            file.modifiedTime?.value
        }
        binding.subtitle.text = BackupViewUtils.formatTime(
            binding.root.context,
            createdAt ?: 0L
        )

        binding.icon.setImageResource(
            if (file.id == selectedFile?.id) R.drawable.ic_checked
            else R.drawable.ic_unchecked
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileViewHolder(
            ItemPreviousBackupFileBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
        )
    }

    /**
     * Does nothing when nothing is selected, so onSelect is not called twice; the old row is found
     * again by id, and if it is gone only the callback fires.
     */
    fun clearSelection() {
        val old = selectedFile
        if (old != null) {
            selectedFile = null
            onSelect.invoke(null)
            val pos = files.indexOfFirst { it.id == old.id }
            if (pos >= 0) {
                notifyItemChanged(pos)
            }
        }
    }

    inner class FileViewHolder(
        val binding: ItemPreviousBackupFileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder; ClickHandler reads the row position at tap
         * time, so recycled holders stay correct.
         */
        init {
            binding.root.setOnClickListener(
                ClickHandler(0, this, this@BackupFileAdapter)
            )
        }
    }
}
