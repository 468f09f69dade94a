/*
 * Shows FileExplorer entries in two row types, chosen by isDirectory. File rows show name, size
 * and the song's artwork, and directory rows show either a storage-volume label or counts of songs
 * and subfolders. Rows are bound again through update once LoadExplorerCallable has filled in an
 * entry's details. Until then, file artwork has no song and directory counts stay blank.
 */
package app.hidden.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickActionListener
import app.dispatch6.ActionDispatcher
import app.fileutil.capitalizeForLanguage
import app.image2.ImageOptions
import app.prefs.FileExtensions
import app.prefs.FileUtils
import app.prefs.ResourceHelper
import strings.StringDecoder
import app.util2.MixedUtils
import dev.android.player.framework.data.model.FileExplorer
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemExploreDirViewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemExploreFileViewBinding
import ui.adapter.SectionedAdapter
import ui.songlist.SongClickListener
import java.io.File

class FileExplorerAdapter : SectionedAdapter<FileExplorer, RecyclerView.ViewHolder>() {
  /**
   * Set by ExplorerFragment after creation, so it is null until then.
   */
  var clickListener: ActionDispatcher? = null

  /** Shows again an entry whose details were loaded. */
  fun update(explorer: FileExplorer) = refreshItem(explorer)
  override fun getDataItemViewType(position: Int): Int {
    val explorer = getItem(position) as FileExplorer
    // Directories get ITEM_TYPE_DIR and everything else gets ITEM_TYPE_FILE, which is the rule
    // createItemViewHolder relies on.
    return if (explorer.isDirectory) ITEM_TYPE_DIR else ITEM_TYPE_FILE
  }

  public override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
    val fileHolder = holder as FileExplorerViewHolder
    val explorer = getItem(position) as FileExplorer?
    fileHolder.bind(explorer!!)
    // A new listener is made on every bind, so it always carries the row's current position.
    fileHolder.itemView.setOnClickListener(SongClickListener(this, position, 1))
  }

   override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than the two constants throws IllegalArgumentException.
    when (viewType) {
      ITEM_TYPE_FILE -> {
        val binding = ItemExploreFileViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
      }
      ITEM_TYPE_DIR -> {
        val binding=ItemExploreDirViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DirViewHolder(binding)
      }
      else -> throw IllegalArgumentException(StringDecoder.decode(
        "",
        ""
      ))
    }
  }

  abstract class FileExplorerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(explorer: FileExplorer)
  }

  class FileViewHolder(val binding: ItemExploreFileViewBinding) :
    FileExplorerViewHolder(binding.rootView) {
       var explorer: FileExplorer? = null
    /**
     * Keeps the bound entry on the holder. detailText gets the entry name and nameText gets the
     * formatted size. The image is loaded from explorer.audio, which stays null until the entry's
     * details are loaded.
     */
    override fun bind(explorer: FileExplorer) {
      this.explorer = explorer
      binding.detailText.text = explorer.name
      binding.nameText.text = FileUtils.formatSize(explorer.size)
      MixedUtils.loadImage(
        null,
        binding.iconView, ImageOptions.DEFAULT.build(),explorer.audio
      )
    }

    companion object {
      protected const val ACTION_VIEW = 8
    }

      init {
      // Attached once per holder rather than on each bind, passing the holder itself and
      // ACTION_VIEW.
      binding.menuImage.setOnClickListener(ClickActionListener(this, ACTION_VIEW))
    }
  }

  class DirViewHolder(val binding: ItemExploreDirViewBinding) :
    FileExplorerViewHolder(binding.rootView) {
    /**
     * Volume roots show either the entry name with an SD-card icon, or the localized internal
     * storage label, and hide titleText. Other directories show their name and a summary line that
     * stays empty until the entry is loaded.
     */
    override fun bind(explorer: FileExplorer) {
      val view = binding.rootView
      val imageView =binding.iconView
      val subtitle = binding.subtitleText
      val titleText = binding.titleText
      val context = view.context
      if (explorer.isRoot) {
        if (explorer.isSdcard) {
          subtitle.text = explorer.name
          imageView.setImageResource(R.drawable.ic_folder_sd_card_vector)
        } else {
          imageView.setImageResource(R.drawable.ic_icon_storage_vector)
          subtitle.text = capitalizeForLanguage(context.getString(R.string.internal_storage))
        }
        titleText.visibility = View.GONE
      } else {
        subtitle.text = explorer.name
        titleText.visibility = View.VISIBLE
        var total = 0
        if (explorer.isLoaded) {
          val subFiles = explorer.subFiles

          if (subFiles != null) {
            // Counts only the files with a supported audio extension
            val subItems: MutableList<File?> = ArrayList()
            for (file in subFiles) {
              if (FileExtensions.hasAllowedExtension(file!!.path)) {
                subItems.add(file)
              }
            }
            total = subItems.size
          }

          // With both counts, both plural strings fill folder_files_count, e.g. 2 folders and 3
          // songs. With only one count, that single plural string is shown. With neither, the
          // empty-folder text is shown.
          if (total > 0 && explorer.childDirCount > 0) {
            titleText.text = String.format(context.resources.getString(R.string.folder_files_count), *arrayOf<Any?>(ResourceHelper.getPluralString(itemView.context, R.plurals.Nfolders, explorer.childDirCount),ResourceHelper.getPluralString(itemView.context, R.plurals.Nsongs, total)))
          } else if (total > 0) {
            titleText.text = ResourceHelper.getPluralString(itemView.context, R.plurals.Nsongs, total)
          } else if (explorer.childDirCount > 0) {
            titleText.text = ResourceHelper.getPluralString(itemView.context, R.plurals.Nfolders, explorer.childDirCount)
          } else {
            titleText.setText(R.string.empty)
          }
        } else {
          titleText.text = ""
        }
        imageView.setImageResource(R.drawable.ic_icon_storage_vector)
      }
    }
  }

  companion object {
    private const val ITEM_TYPE_FILE = 0
    private const val ITEM_TYPE_DIR = 1
  }
}
