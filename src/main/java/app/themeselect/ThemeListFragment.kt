/*
 * Shows a grid of theme backgrounds and wires it to a view model, a click action and a scroll
 * listener. viewModel is lateinit, so onSetup has to run before onViewBound reads it. onViewBound
 * creates the adapter with a ThemeBackgroundAction click listener, attaches the lazily built grid
 * layout manager, a spacing decoration and ThemeScrollListener, observes themesState, and starts
 * loading when a host activity exists. Theme updates reach the fragment through LiveDataObserver,
 * which hands each value to a LambdaDispatcher.
 */
package app.themeselect

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.dispatch4.ActionClickListener
import app.dispatch6.ProviderFactory
import app.filter.LambdaDispatcher
import app.grid.GridSpacingItemDecoration
import app.model2.BindingFragment
import app.prefs.ViewUtils
import app.theme.adapter.BackgroundPicAdapter
import app.theme.viewmodel.ThemeListInitCoroutine
import app.theme.viewmodel.ThemeListViewModel
import com.google.android.play.core.appupdate.d_2
import kotlin.jvm.internal.FunctionAdapter
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeListBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class ThemeListFragment : BindingFragment<ViewBinding>() {
    lateinit var viewModel: ThemeListViewModel

    @JvmField
    var adapter: BackgroundPicAdapter? = null

    /**
     * The layout manager is built on first use by ProviderFactory with selector 2. Both this
     * fragment and ThemeScrollListener read this same instance, so they see one layout manager.
     */
    @JvmField
    val layoutManager: Lazy<Any?> = lazy(ProviderFactory(this, 2))

    override fun onSetup() {
        this.viewModel = ViewModelProvider(
            this,
            ThemeListViewModel.ThemeListViewModelFactory()
        ).get(ThemeListViewModel::class.java)
    }

    override fun onViewBound() {
        val mThemeBackgroundAction = ThemeBackgroundAction(
            2,
            this,
            ThemeListFragment::class.java,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            0
        )
        this.adapter = BackgroundPicAdapter().also { it.clickListener = mThemeBackgroundAction }
        (this.binding!! as FragmentThemeListBinding).themeList.setLayoutManager(this.layoutManager.value as GridLayoutManager)
        (this.binding!! as FragmentThemeListBinding).themeList.setAdapter(this.adapter)
        (this.binding!! as FragmentThemeListBinding).themeList.addItemDecoration(
            GridSpacingItemDecoration(
                d_2.r(11),
                false,
                d_2.r(20)
            ).also { it.reverse = ViewUtils.isRtl((binding!! as FragmentThemeListBinding).themeList) }.also { it.skipCount = spanCount }
        )
        (this.binding!! as FragmentThemeListBinding).themeList.addOnScrollListener(ThemeScrollListener(this))
        (this.binding!! as FragmentThemeListBinding).contentLayout.setOnClickListener(ActionClickListener(this, 3))
        val model = viewModel
        val themes = model.themesState
        val owner = viewLifecycleOwner
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, and
        // the next view adds a fresh observer.
        themes.observe(
            owner,
            LiveDataObserver(LambdaDispatcher(this, 1))
        )
        // Loading starts only while a host activity is attached. The arguments go to
        // ThemeListInitCoroutine as they are and may be null.
        if (hostActivity != null) {
            val model2 = viewModel
            val args = arguments
            model2.launchOnIO { ThemeListInitCoroutine(model2, args).run() }
        }
    }

    /**
     * Wraps the dispatcher as an Observer. equals and hashCode follow the wrapped function, so two
     * wrappers around the same dispatcher count as one observer.
     */
    class LiveDataObserver(private val function: LambdaDispatcher) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            this.function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.function
        }

        override fun equals(other: Any?): Boolean {
            // Only another Observer that is also a FunctionAdapter can match; any other object is
            // unequal.
            if (other is Observer<*> && other is FunctionAdapter) {
                return this.function == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return this.function.hashCode()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentThemeListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a boolean in the theme preferences each time the fragment is created; apply writes
        // it asynchronously.
        ThemeManager.prefs.edit().putBoolean("", true).apply()
    }

    companion object {
        /**
         * Fixed at 0; the spacing decoration receives it as skipCount, and ThemeScrollListener
         * reads it.
         */
        @JvmField
        val spanCount = 0

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }
}
