/*
 * Shows a detail screen with a collapsing header above a fast-scroll list that subclasses fill
 * through setRecyclerAdapter. onCreateView inflates the binding, makes the toolbar the support
 * action bar and attaches the insets and offset listeners, and onDestroyView detaches them in
 * reverse. Glide loads the cover into a CoverTarget made by createCoverTarget, which displays the
 * bitmap and passes it to loadPalette, whose task result goes to a FileCache consumer. The
 * current-song stream changes the list's bottom padding.
 */
package app.ui.special



import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import attrs.AttrUtils
import com.google.android.material.appbar.AppBarLayout
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import dimens.DimenUtils
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.cache.FileCache
import app.vallavex.VallaVexHandler
import app.model2.BaseLazyFragment
import app.schedulers.AppSchedulers
import app.task2.ActionTask
import app.AppContextHolder
import musicplayer.playmusic.audioplayer.base.R
import musicplayer.playmusic.audioplayer.base.databinding.FragmentBaseDetailBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import player2.PlaybackEvents
import scheduler.android.MainScheduler
import strings.StringDecoder
import java.util.Objects

open class BaseDetailFragment(val contentLayoutId: Int = 0) : BaseLazyFragment() {
    
    /**
     * Set in onCreateView and cleared in onDestroyView; the recyclerView getter and every helper
     * below dereference it with !!, so calling them outside the view's lifetime throws
     * NullPointerException.
     */
    var binding: FragmentBaseDetailBinding? = null
    
    val recyclerView: IndexFastScrollRecyclerView
        get() = binding!!.list
    
    val appBarListener = object : AppBarLayout.OnOffsetChangedListener {
        // Derived from each offset: an offset of 0 gives 1 (expanded), an offset at or below minus
        // totalScrollRange gives 2 (collapsed), and anything between gives 0; with
        // totalScrollRange 300, an offset of -120 gives 0 and -300 gives 2.
        var currentState = 0
            override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            currentState = if (verticalOffset == 0) 1 else if (-verticalOffset >= layout.totalScrollRange) 2 else 0
        }
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, onCreateOptionsMenu is not called and menu_pause never reaches the
        // toolbar.
        setHasOptionsMenu(true)
    }
    
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_pause, menu)
    }
    
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentBaseDetailBinding.inflate(inflater, viewGroup, false)
        
        // The insets listener must be added after binding is assigned, because it reads
        // fragment.binding on the first global layout.
        val root = binding!!.rootView
        root.viewTreeObserver.addOnGlobalLayoutListener(ToolbarInsetsListener(root, this))
        
        val shapeDrawable = GradientDrawable()
        // Fills the rounded backdrop with colorSurface, resolved through AttrUtils from
        // ThemeManager.savedBackground and a new Theme built from the application resources.
        shapeDrawable.setColor(
            AttrUtils.applyThemeAttribute(
                ThemeManager.savedBackground,
                AppContextHolder.instance.resources.newTheme(),
                true,
                R.attr.colorSurface,
                true
            ).data
        )
        val dimen = DimenUtils.getFragmentDimen(R.dimen.corner_big, this)
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // corner_big rounds only the top two corners.
        shapeDrawable.cornerRadii = floatArrayOf(dimen, dimen, dimen, dimen, 0.0f, 0.0f, 0.0f, 0.0f)
        binding!!.topRoundedRect.background = shapeDrawable
        
        val activity = activity as? AppCompatActivity
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; otherwise
        // the safe calls skip this and the action bar calls that follow.
        activity?.setSupportActionBar(binding!!.toolbar)
        
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.r()
        
        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // The collapsing toolbar's own title is blanked; setToolbarTitle writes to toolbarTitle
        // and headerPrimary instead.
        binding!!.collapsingToolbar.title = ""
        binding!!.appBar.addOnOffsetChangedListener(appBarListener)
        
        return binding!!.rootView
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        // The listener is removed while binding is still set, so the app bar stops calling
        // appBarListener before the binding is dropped.
        binding!!.appBar.removeOnOffsetChangedListener(appBarListener)
        binding = null
    }
    
    override fun onStart() {
        super.onStart()
        // Runs on every start; hostActivity must be non-null here, or the !! throws.
        activity?.window?.setNavigationBarColor(hostActivity!!.getColor(R.color.normalBackgroundDark))
    }
    
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val flowable = PlaybackEvents.songEvents.q(BackpressureStrategy.LATEST)
        
        // The subscription is registered with VallaVexHandler against this fragment, and stream
        // errors go to LoadErrorLogger.
        VallaVexHandler.register(this, 
            io.reactivex.rxjava3.internal.operators.flowable.f_2(flowable)
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe({ song: Song ->
                    if (isAdded) {
                        // Only applies while the fragment is added. A song id of 0 or below clears
                        // the bottom padding; any positive id, such as 42, sets it to d_2.r(58).
                        if (song.id <= 0L) {
                            recyclerView.setPadding(0, 0, 0, 0)
                        } else {
                            recyclerView.setPadding(0, 0, 0, com.google.android.play.core.appupdate.d_2.r(58))
                        }
                    }
                }, LoadErrorLogger)
        )
    }
    
    fun createCoverTarget(errorRes: Int): CoverTarget {
        // Binds headerImage as the cover and bgImage as the backdrop; passing -1 as errorRes shows
        // the drawable Glide supplies on failure instead of a fixed resource.
        return CoverTarget(binding!!.headerImage, binding!!.bgImage, errorRes)
    }
    
    fun loadPalette(bitmap: Bitmap) {
        // ActionTask receives the bitmap and this fragment; its result is delivered on the main
        // scheduler to FileCache(this, 4), and failures go to ErrorLogger.
        val singleCreate = io.reactivex.rxjava3.core.Single.fromCallable(ActionTask(1, bitmap, this) as java.util.concurrent.Callable<Any>)
        val scheduler = AppSchedulers.getMainThreadScheduler()
        Objects.requireNonNull(scheduler, "scheduler is null")
        val observeOn2 = singleCreate.subscribeOn(scheduler)
        val observeOn = observeOn2.observeOn(MainScheduler.getMainScheduler())
        StringDecoder.log("", "")
        // The observer is built separately so that the same instance can be both subscribed and
        // registered with VallaVexHandler.
        val consumerSingleObserver = ConsumerSingleObserver<Any>({ (FileCache(this, 4) as app.functional.ValueConsumer<Any?>).accept(it) }, ErrorLogger)
        observeOn.subscribe(consumerSingleObserver)
        VallaVexHandler.register(this, consumerSingleObserver)
    }
    
    fun setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
        binding!!.list.setAdapter(adapter)
    }
    
    fun disableCollapsingScroll() {
        // A scrollFlags value of 0 keeps the collapsing toolbar from scrolling away with the list;
        // reassigning layoutParams applies the change.
        val layoutParams = binding!!.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = 0
        binding!!.collapsingToolbar.layoutParams = layoutParams
    }
    
    fun setToolbarTitle(title: String) {
        binding!!.toolbarTitle.text = title
        // The same title goes to both the collapsed toolbar and the expanded header text.
        binding!!.headerPrimary.text = title
    }
    
    /**
     * Glide target that loads into cover; a loaded bitmap, or a cleared drawable redrawn when no
     * placeholder applies, is also passed to loadPalette.
     */
    inner class CoverTarget(val cover: ImageView, val backdrop: ImageView, val errorRes: Int) 
        : com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(cover) {
        
        val placeholderRes: Int = R.drawable.about_author_placeholder
        
        /**
         * The loading state leaves the current images unchanged.
         */
        override fun onResourceLoading(drawable: Drawable?) {}
        
        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            val bitmap = resource as Bitmap
            cover.setImageBitmap(bitmap)
            loadPalette(bitmap)
        }
        
        override fun onLoadFailed(drawable: Drawable?) {
            // An errorRes of -1 means falling back to the drawable Glide passes in, which may be
            // null.
            if (errorRes != -1) {
                cover.setImageResource(errorRes)
            } else {
                cover.setImageDrawable(drawable)
            }
        }
        
        override fun onResourceCleared(drawable: Drawable?) {
            if (errorRes != -1) {
                cover.setImageResource(errorRes)
            } else {
                cover.setImageDrawable(drawable)
            }
            
            // The backdrop gets placeholderRes unless that value is -1. In that case a non-null
            // drawable is drawn at its intrinsic size into an RGB_565 bitmap and sent to
            // loadPalette.
            if (placeholderRes != -1) {
                backdrop.setImageResource(placeholderRes)
            } else if (drawable != null) {
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                // Setting the bounds to the canvas size makes the drawable fill the whole bitmap.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                loadPalette(bitmap)
            }
        }
    }
}
