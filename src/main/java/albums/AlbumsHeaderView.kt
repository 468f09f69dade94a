/*
 * Shows a vertical header with a plural count title, a sort button and a list of album cards. Init
 * inflates the layout and attaches AlbumsAdapter. It then passes album rows from MediaQueryHelper
 * and music library items into a chain whose Disposable is registered with VallaVexHandler.
 * showAlbums shows or hides the list and hands it albums, and each bound row gets an
 * AlbumClickListener holding its position.
 */
package albums

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.TaskDispatcher
import app.callbacks2.ViewClickDispatcher
import app.dispatch.DispatchTask
import mediaquery.MediaQueryHelper as MediaQueriesKt
import app.vallavex.VallaVexHandler
import app.lyrics.ActionHandler
import app.prefs.ResourceHelper
import app.prefs.ViewEffects
import app.recycler.SpacingDecorations
import app.scheduler.util.AbstractSetOperations
import app.ui.dialog.ClickDispatcher
import app.util2.MixedUtils
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Album
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBioAlbumsViewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderAlbumssBinding
import strings.StringDecoder
import ui.adapter.SectionedAdapter

class AlbumsHeaderView(context: Context) : LinearLayout(context, null as AttributeSet?) {
    /**
     * This is lazy so that bind(this) runs only after init has inflated the layout into this view.
     * Touching binding earlier would find no children to bind.
     */
    private val binding: ViewHeaderAlbumssBinding by lazy { ViewHeaderAlbumssBinding.bind(this) }
    private val adapter: AlbumsAdapter by lazy { AlbumsAdapter() }

    init {
        StringDecoder.decode("", "")
        orientation = VERTICAL
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header takes the full
        // width and the height of its content.
        layoutParams = LayoutParams(-1, -2)
        // Attaches the inflated children directly to this LinearLayout. This must come before the
        // first use of binding on the next line.
        inflate(getContext(), 2131558854, this)
        binding.recyclerView.setAdapter(adapter)
        val recyclerView = binding.recyclerView
        SpacingDecorations.addSpacing(
            com.google.android.play.core.appupdate.d_2.r(16),
            recyclerView
        )
        // This throws NullPointerException if the library holder has no instance yet, so the view
        // must be created after that instance is set.
        val musicLibrary = AppGlobals.MusicLibraryHolder.instance!!
        val sub = ab.j_2.d(
            MediaQueriesKt.observeAlbumRows(AppContextHolder.instance),
            musicLibrary.observeItems(-1).k(TaskDispatcher(15)),
            DispatchTask(12)
        )
        val home = sub.g(AbstractSetOperations(19))
        StringDecoder.decode("", "")
        val subscribe: io.reactivex.rxjava3.disposables.Disposable? = home.m(
            ActionHandler(this, 5),
            fb.a_2.e
        )
        StringDecoder.decode("", "")
        // The Disposable from the chain may be null. It is handed to VallaVexHandler together with
        // this view's context.
        VallaVexHandler.register(context, subscribe)
        binding.firstImage.setOnClickListener(ViewClickDispatcher(this, 9))
    }

    /**
     * The plural form is chosen by the quantity i, so a count of 1 and a count of 5 can use
     * different wording.
     */
    fun setCount(i: Int) {
        binding.titleText.text = ResourceHelper.getPluralString(context, 2131820551, i)
    }

    /**
     * Replaces any earlier listener on the sort button, wrapping the lambda in a ClickDispatcher.
     */
    fun setSortClickListener(listener: (View) -> Unit) {
        binding.secondImage.setOnClickListener(ClickDispatcher(listener, 6))
    }

    companion object {
        /**
         * A null or empty list hides both the subtitle and the list. In that case the adapter
         * keeps its previous items, because only a non-empty list replaces them.
         */
        fun showAlbums(view: AlbumsHeaderView, list: List<Album>?) {
            if (list != null && !list.isEmpty()) {
                view.binding.subtitleText.visibility = View.VISIBLE
                view.binding.recyclerView.visibility = View.VISIBLE
                view.adapter.setItems(list)
            } else {
                view.binding.subtitleText.visibility = View.GONE
                view.binding.recyclerView.visibility = View.GONE
            }
        }
    }

    class AlbumsAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return AlbumViewHolder(ItemBioAlbumsViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }

        override fun bindItem(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val albumViewHolder = viewHolder as AlbumViewHolder
            // Every item must be an Album, or this cast throws ClassCastException.
            val album = getItem(i) as Album
            val binding = albumViewHolder.binding
            binding.subtitleText.text = album.name
            binding.titleText.text = album.artistName
            val coverImageView = binding.coverImage
            StringDecoder.decode("", "")
            MixedUtils.loadImage(album, coverImageView)
            // The listener captures position i at bind time, and each rebind replaces it with a
            // fresh listener.
            albumViewHolder.itemView.setOnClickListener(AlbumClickListener(this, i))
        }
    }

    class AlbumViewHolder(val binding: ItemBioAlbumsViewBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            StringDecoder.decode("", "")
            // The cover gets a foreground only when this drawable resolves; otherwise it is left
            // without one.
            val drawable: Drawable? = CommonUtils.getDrawable(binding.rootLayout.context, 2131231714)
            if (drawable != null) {
                val coverImageView = binding.coverImage
                StringDecoder.decode("", "")
                val featureFlag = ViewEffects.featureFlag
                coverImageView.setForeground(drawable)
            }
        }
    }
}
