/*
 * Lets the user tune a picked background image before it is applied as a theme. The preview shows
 * one cached two-layer LayerDrawable. Its first layer is later replaced by the image, plain or
 * blurred. Its second is black, starting at the opacity bar's alpha. The two seek-bar listeners
 * call updateOpacity and updateBlur as their bars move. The view model loads its data on IO in
 * onLazyLoad and publishes state to a LiveData observer. The menu action snapshots the preview and
 * hands it to ApplyThemeCoroutine.
 */
package app.themeselect

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.AppContextHolder
import app.dispatch3.ActionClickListener
import app.dispatch3.ViewClickListener
import app.media.query.MediaCallback
import app.model2.BindingFragment
import app.theme.viewmodel.ApplyThemeCoroutine
import app.theme.viewmodel.InitDataCoroutine
import app.theme.viewmodel.CustomThemeEditViewModel
import dev.android.player.app.business.dialog.DialogManager
import dev.android.stackblur.StackBlurManager
import dialog.EditExistDialog
import f0.I_2
import kotlin.jvm.internal.FunctionAdapter
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCustomThemeEditBinding

class ThemeEditFragment : BindingFragment<ViewBinding>() {
    /**
     * lateinit and set in onSetup, so onSetup has to run before onLazyLoad, onViewReady or
     * updateBlur read it.
     */
    lateinit var viewModel: CustomThemeEditViewModel
    /**
     * Built once by buildLayerDrawable and then reused, so every later update edits the same
     * drawable the preview shows.
     */
    private var cachedLayers: LayerDrawable? = null

    override fun onLazyLoad() {
        requireContext()
        // Initialisation runs on IO through the view model, with this fragment's arguments handed
        // in.
        viewModel.launchOnIO { InitDataCoroutine(viewModel, this@ThemeEditFragment.arguments).run() }
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        (binding as FragmentCustomThemeEditBinding).rightIcon.setOnClickListener(ActionClickListener(this, 2))
        I_2.d_2.l((binding as FragmentCustomThemeEditBinding).rightIcon, BRActivityFunctionRef())

        (binding as FragmentCustomThemeEditBinding).leftIcon.setOnClickListener(ViewClickListener(this, 4))
        (binding as FragmentCustomThemeEditBinding).previewImage.setImageDrawable(buildLayerDrawable())
        (binding as FragmentCustomThemeEditBinding).alphaSeekBar.setOnSeekBarChangeListener(OpacitySeekListener(this))
        (binding as FragmentCustomThemeEditBinding).alphaSeekBar.max = 255
        (binding as FragmentCustomThemeEditBinding).alphaSeekBar.progress = 128
        (binding as FragmentCustomThemeEditBinding).hueSeekBar.setOnSeekBarChangeListener(BlurSeekListener(this))
        (binding as FragmentCustomThemeEditBinding).hueSeekBar.max = 40
        (binding as FragmentCustomThemeEditBinding).hueSeekBar.progress = 4
        // MediaCallback receives state only while the view lifecycle is active.
        viewModel.state.observe(viewLifecycleOwner, LiveDataObserver(MediaCallback(this, 1)))

        hostActivity?.let {
            it.setTheme(2132017934)
            it.window.setBackgroundDrawableResource(2131755018)
        }
    }

    override fun onSetup() {
        viewModel = ViewModelProvider(this, CustomThemeEditViewModel.CustomThemeEditViewModelFactory()).get(CustomThemeEditViewModel::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentCustomThemeEditBinding.inflate(inflater)
    }

    fun showColorPickerDialog() {
        DialogManager.showDialog(childFragmentManager, EditExistDialog())
    }

    /**
     * The first call builds a transparent layer 0 and a black layer 1 at the opacity bar's alpha,
     * then caches the result. Every later call returns that same instance, so the layer ids set
     * here and any swapped layers persist.
     */
    fun buildLayerDrawable(): LayerDrawable {
        if (cachedLayers == null) {
            val colorDrawable1 = ColorDrawable(Color.argb(0, 0, 0, 0))
            val colorDrawable2 = ColorDrawable(Color.argb(255, 0, 0, 0))
            colorDrawable2.alpha = (binding as FragmentCustomThemeEditBinding).alphaSeekBar.progress
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(colorDrawable1, colorDrawable2))
            layerDrawable.setId(0, 2131362825) // sharingMessage
            layerDrawable.setId(1, 2131362824) // separatorLine
            cachedLayers = layerDrawable
        }
        return cachedLayers!!
    }

    fun updateOpacity() {
        // The layer is found by resource id, not by index. The new alpha shows only after
        // invalidateSelf.
        buildLayerDrawable().findDrawableByLayerId(R.id.separatorLine).alpha = (binding as FragmentCustomThemeEditBinding).alphaSeekBar.progress
        buildLayerDrawable().invalidateSelf()
    }

    fun updateBlur() {
        val context = requireContext()
        // Each call starts its own asynchronous Glide load of viewModel.imageUri, and the layer is
        // swapped later in onResourceReady.
        com.bumptech.glide.Glide.with(context).asBitmap().load(viewModel.imageUri).into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                val bitmap = resource

                // Progress 0 means no blur. The original bitmap goes straight into the layer whose
                // id buildLayerDrawable gave to layer 0.
                if ((binding as FragmentCustomThemeEditBinding).hueSeekBar.progress.toFloat() == 0.0f) {
                    buildLayerDrawable().setDrawableByLayerId(2131362825, BitmapDrawable(AppContextHolder.appContext.getResources(), bitmap))
                    buildLayerDrawable().invalidateSelf()
                    return
                }
                // Blur radius grows linearly up to 50 at the seek bar's maximum of 40.
                val radius = ((binding as FragmentCustomThemeEditBinding).hueSeekBar.progress.toFloat() / 40.0f * 50.0f).toInt()
                // For example, progress 4 gives 4 / 40 * 50 = 5 and progress 40 gives 50. The
                // blurred copy then replaces layer 0.
                val blurredBitmap = StackBlurManager.process(bitmap, radius)

                buildLayerDrawable().setDrawableByLayerId(2131362825, BitmapDrawable(AppContextHolder.appContext.getResources(), blurredBitmap))
                buildLayerDrawable().invalidateSelf()
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // Back presses go to BackPressedAction while this fragment is at least started. The
        // callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressedAction(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reads the preview's drawing cache on the main thread, then applies the theme on IO.
        // Returning true marks the item as handled, and false leaves it to other handlers.
        if (item.itemId == 2131361869) {
            val view = (binding as FragmentCustomThemeEditBinding).previewImage
            view.isDrawingCacheEnabled = true
            val drawingCache = view.drawingCache
            viewModel.launchOnIO { ApplyThemeCoroutine(drawingCache, view, viewModel).run() }
            return true
        }
        return false
    }

    /**
     * Adapts a MediaCallback to a LiveData observer. equals and hashCode follow the wrapped
     * callback, so two wrappers of the same callback compare equal.
     */
    internal class LiveDataObserver(private val callback: MediaCallback) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                callback == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    companion object {
        /** Marks a value that is not set. */
        const val NO_VALUE = -1
    }
}
