/*
 * Shows a swipeable preview of theme backgrounds and lets the user apply one. The pager's adapter
 * lists its backgrounds three times in a row and draws each page as a mock bottom player styled by
 * that background's theme, and a nested page transformer shrinks pages as they move off center.
 * Selecting a page calls applyBackground, which stores the choice in the view model, builds the
 * matching drawable on the IO dispatcher, sets it dimmed over black as the window background and
 * restyles the apply button. The button saves the stored background through ThemeManager and
 * closes the activity.
 */
package app.themeselect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.appupdate.d_2
import dev.android.player.framework.data.model.Song
import strings.StringDecoder
import attrs.AttrUtils
import app.cache.CommonUtils
import app.AppContextHolder
import app.image2.ImageOptions
import app.media.MediaUtils
import app.model2.BindingFragment
import app.prefs.ViewEffects
import app.prefs.setRoundedOutline
import app.tasks.ActionRunnable
import app.theme.viewmodel.CustomThemeEditViewModel
import app.typeface.SharedHelpers
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemePreviewBinding
import musicplayer.playmusic.audioplayer.base.view.BottomPlayerVewFake
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

class ThemePreviewFragment : BindingFragment<FragmentThemePreviewBinding>() {
    companion object {
        /** The page that the preview pager's adapter counts from. */
        const val START_INDEX = 0
    }


    /**
     * Assigned in onSetup; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CustomThemeEditViewModel

    override fun onSetup() {
        // The view model is built by its own factory and scoped to this fragment, so the pager
        // callback, the button and applyBackground all share one instance.
        viewModel = ViewModelProvider(this,CustomThemeEditViewModel.CustomThemeEditViewModelFactory())[CustomThemeEditViewModel::class.java]
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentThemePreviewBinding {

        return FragmentThemePreviewBinding.inflate(inflater)

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
        // Turns the status bar inset into the toolbar's top margin and returns CONSUMED, so the
        // inset is not passed further down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar) { view, windowInsets ->
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = systemInsets.top
            }
            WindowInsetsCompat.CONSUMED
        }
        binding!!.layout.setRoundedOutline(MediaUtils.getFragmentDimen(R.dimen.common_img_radius,this))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When ViewEffects reports the feature enabled, the pager draws through a software layer.
        if (ViewEffects.isFeatureEnabled()) binding!!.pager.setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            null
        )
        // Keeps three pages on each side of the current one attached, so neighbours are already
        // bound when they scroll into view.
        binding!!.pager.offscreenPageLimit = 3
        val recyclerView = binding!!.pager.getChildAt(0) as RecyclerView
        // Equal side padding on the pager's internal RecyclerView, with clipToPadding off, lets
        // the pages next to the current one draw into the padded edges.
        recyclerView.setPadding(d_2.r(60), 0, d_2.r(60), 0)
        recyclerView.clipToPadding = false
        binding!!.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position is reduced modulo the list size because the adapter repeats the
                    // list. For example, with 4 backgrounds and a selected position of 6,
                    // backgrounds[2] is applied. The call passes isFirst = false.
                    viewModel.backgrounds?.let { backgrounds ->
                        applyBackground(backgrounds[position % backgrounds.size], false)
                        binding!!.pager.adapter as BackgroundAdapter
                    }

                }
            }
        )

        // Fades the pager to 30% opacity only when collect is true. A null CollectData or a false
        // flag leaves it fully opaque.
        viewModel.collectFlow.observe(viewLifecycleOwner) { collectData: CustomThemeEditViewModel.CollectData? ->
            binding!!.pager.alpha = if (collectData?.collect == true) 0.3f else 1.0f
        }
        // The background is saved only if one is selected, but the activity is finished in either
        // case.
        binding!!.button.setOnClickListener(){
            viewModel.selectedBackground?.let(ThemeManager::saveBackground)
            activity?.finish()
        }

        // Fails fast when the fragment is no longer attached
        requireContext()
        viewModel.uiState.observe(viewLifecycleOwner) { state -> app.ui.helpers.ActionDispatcher(this, 1).invoke(state) }
        // Called after both observers are registered.
        viewModel.collectStyle(arguments)

    }

    /**
     * 更新背景
     */
    fun applyBackground(background: Background?, isFirst: Boolean) {
        // Stored before the null check, so a null background also clears the current selection.
        viewModel.selectedBackground = background
        background?.let {
            CommonUtils.getLifecycleScope(this@ThemePreviewFragment).launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                val drawable = withContext(Dispatchers.IO) {
                    // There are three sources. The default background is the bundled mipmap,
                    // scaled to the full display size. A background with colors becomes a
                    // gradient. Any other background is decoded as a bitmap by ThemeManager.
                    if (background.isDefault()) {
                        val resources = AppContextHolder.context.resources
                        val bitmap = BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.default_background
                        )
                        val scaleBitmap = Bitmap.createScaledBitmap(
                            bitmap!!,
                            resources.displayMetrics.widthPixels,
                            resources.displayMetrics.heightPixels,
                            true
                        )
                        BitmapDrawable(resources,scaleBitmap)
                    } else {
                        if (!background.colors.isNullOrEmpty() ) {
                            val colors = IntArray(background.colors!!.size)
                            for (i in 0 until background.colors!!.size) {
                                // Color.parseColor throws IllegalArgumentException on a string it
                                // cannot parse. That ends the coroutine through the handler, which
                                // only prints the stack trace, so the window background is left
                                // unchanged.
                                colors[i] = Color.parseColor(background.colors!![i])
                            }
                            GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply {
                                shape = GradientDrawable.RECTANGLE
                            }
                        } else {
                            // Custom backgrounds and built-in ones are decoded by different
                            // ThemeManager calls. Either call may return null, and then no
                            // drawable is produced.
                            if (background.isCustom()) ThemeManager.loadBackgroundBitmap(background, true, null)?.toDrawable(AppContextHolder.context.resources)
                            else ThemeManager.decodeBackground(background, true)?.toDrawable(AppContextHolder.context.resources)
                        }
                    }
                }

                val colorDrawable = Color.BLACK.toDrawable()
                // 0.3f * 255 = 76.5, which truncates to an alpha of 76. Over the opaque black
                // layer below it, the image shows at about 30% strength.
                drawable?.alpha = (0.3f * 255).toInt()
                // Create a LayerDrawable with the ColorDrawable and the user's drawable
                val layerDrawable = LayerDrawable(arrayOf(colorDrawable, drawable))

                // The window background is replaced only when a drawable was produced. A null
                // result keeps the previous background.
                drawable?.let {
                    hostActivity?.window?.setBackgroundDrawable(
                        layerDrawable
                    )
                }


                // The button drawable is resolved against a fresh theme with this background's
                // style applied, so the button takes on that background's colors.
                val buttonDrawable = withContext(Dispatchers.IO) {
                    val theme =  AppContextHolder.context.resources.newTheme().apply {

                        applyStyle(ThemeManager.themeResIdFor(background), true)

                    }
                    AppContextHolder.context.resources.getDrawable(
                        R.drawable.preference_background,
            theme
                    )
                }
                binding!!.button.background = buttonDrawable

                // When the preview is the view model's custom background, the layout is shown and
                // the button is hidden. INVISIBLE still keeps the button's space in the layout.
                // Every other background shows the button and removes the layout.
                if (background == viewModel.customBackground) {
                    binding!!.button.visibility = View.INVISIBLE
                    binding!!.layout.visibility = View.VISIBLE
                } else {
                    binding!!.button.visibility = View.VISIBLE
                    binding!!.layout.visibility = View.GONE
                }
                // Rebinds every page on the next frame and again after 50 ms. A first call also
                // rebinds a third time after 100 ms.
                binding!!.pager.post {
                    (binding!!.pager.adapter as BackgroundAdapter).notifyDataSetChanged()
                }
                binding!!.pager.postDelayed({
                    (binding!!.pager.adapter as BackgroundAdapter).notifyDataSetChanged()
                }, 50)
                if (isFirst) binding!!.pager.postDelayed({
                    (binding!!.pager.adapter as BackgroundAdapter).notifyDataSetChanged()
                }, 100)
                binding!!.pager.post(ActionRunnable(this@ThemePreviewFragment, 3))

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * The scale argument is the size factor for pages one or more positions away from center, and
     * defaults to 0.85.
     */
    class ScalePageTransformer @JvmOverloads constructor(
        val scale: Float = 0.85f
    ) :
        ViewPager2.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            val pageWidth: Int = view.width
            // Pages always scale around their vertical center. Only the horizontal pivot moves,
            // and it is mirrored for right-to-left layouts.
            view.pivotY = (view.height / 2).toFloat()
            val isRtl: Boolean =
                view.layoutDirection == View.LAYOUT_DIRECTION_RTL

            // Pages more than one position to the left stay at the minimum scale, pivoting on
            // their right edge (left edge in RTL).
            if (position < -1) {
                view.scaleX = scale
                view.scaleY = scale
                view.pivotX = if (isRtl) 0f else pageWidth.toFloat()
            } else if (position <= 1) {
                if (position < 0) {
                    val scaleFactor: Float =
                        (1 - scale) * abs(1 + position) + scale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (0.5f + 0.5f * -position)
                } else {
                    val scaleFactor: Float =
                        (1 - scale) * abs(1 - position) + scale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (0.5f * (1 - position))
                }
                view.pivotX = if (isRtl) view.width - view.pivotX else view.pivotX
            } else {
                // Pages more than one position to the right stay at the minimum scale, pivoting on
                // their left edge (right edge in RTL).
                view.pivotX = if (isRtl) pageWidth.toFloat() else 0f
                view.scaleX = scale
                view.scaleY = scale
            }
        }

    }


    internal class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )


    internal class BackgroundAdapter() :
        RecyclerView.Adapter<BackgroundViewHolder>() {
        /**
         * Filled from outside this class. While it is empty, the item count is 0, so
         * onBindViewHolder is never called.
         */
        var backgrounds: List<Background> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_preview_holder, parent, false)

            return BackgroundViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Reports three copies of the list. With 4 backgrounds there are 12 positions, and
            // position 9 binds backgrounds[1].
            return this.backgrounds.size * 3
        }

        override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {

            var background = backgrounds[position % backgrounds.size]
            val id =
                holder.itemView.findViewById<BottomPlayerVewFake>(R.id.bottom_player)!!
            val resources = id.resources
            // Each page resolves its colors from its own theme, built from the page's background,
            // not from the activity theme.
            val playerTheme = AppContextHolder.context.resources.newTheme().apply { applyStyle(ThemeManager.themeResIdFor(background), true) }

            val colorTypedValue = TypedValue()
            playerTheme.resolveAttribute(R.attr.background_material_bottom_player, colorTypedValue, true)
            // The attribute is resolved to a resource id, and that id is loaded as the drawable
            // for the mock player's background view.
            val colorStateList =  resources.getDrawable(colorTypedValue.resourceId)
            id.binding.background.setBackground(colorStateList)

            val titleColor =
                holder.itemView.findViewById<View>(R.id.theme_preview_action_bar)
            titleColor.setBackgroundColor(
                AttrUtils.applyThemeAttribute(
                    background,
                    AppContextHolder.context.resources.newTheme(),
                    true,
                    R.attr.bottom_player_text_color,
                    true
                ).data
            )
            // Decodes the page bitmap on the IO dispatcher and sets it as the item's background on
            // the main thread. A null result clears the item background.
            GlobalScope.launch(context = Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                val drawable = withContext(Dispatchers.IO) {
                    if (background.isCustom()) ThemeManager.loadBackgroundBitmap(background, true, null)
                    else ThemeManager.decodeBackground(background, true)
                }
                holder.itemView.background = drawable?.toDrawable(holder.itemView.resources)
            }

            val layoutTheme =
                    holder.itemView.findViewById<LinearLayout>(R.id.viewholder_layout).apply {
                        // Tags the page layout with the background it shows.
                        tag = background
                    }

            val bottomPlayerVewFake =  holder.itemView.findViewById<BottomPlayerVewFake>(R.id.bottom_player)
            val song = Song()
            song.title = "Following The Sun - GAY"
            song.cover = "https://resource.example/appself/musicplayer.musicapp.playmusic.mp3player/theme/cover/img_playbar_cover"

            val binding = bottomPlayerVewFake.binding

            val title = binding!!.titleText
            val albumCover = binding!!.albumArt
            title.text = "Following The Sun - GAY"
            val options = ImageOptions.getSharedCoverOptions()

            // Both branches load the same cover into the album art with the shared cover options.
            // When ViewEffects reports the feature enabled, the cover is loaded without animation.
            if (ViewEffects.isFeatureEnabled()) {
                ThemeManager.loadSourceRequest(bottomPlayerVewFake.context, song.cover)
                    .apply(options)
                    .dontAnimate()
                    .into(albumCover)
            } else {
                ThemeManager.loadSourceRequest(bottomPlayerVewFake.context, song.cover)
                    .apply(options)
                    .into(albumCover)
            }
        }
    }


}
