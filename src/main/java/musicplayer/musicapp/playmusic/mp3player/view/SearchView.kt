/*
 * A search bar that inflates its own layout and reaches the child views through a lazily created
 * binding. The init block sets the default background, inflates the layout and then wires
 * listeners onto the action button and edit field, so wiring depends on inflation having run
 * first. applyFocusChange takes a view and its focus state and does three things: it slides the
 * search icon onto the action button or calls restoreSearchState to slide it back, it picks the
 * action icon by whether text is present, and it picks the background. The static helpers take the
 * view explicitly and work on its private binding.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.dispatch10.SearchEditorActionListener
import app.dispatch10.SearchFocusChangeListener
import app.dispatch10.SearchTextWatcher
import app.dispatch7.RunnableDispatcher
import app.install.CallbackAdapter
import app.pelnorix.ClickHandler
import app.prefs.KeyboardUtils
import app.sort.dialog.LazyInitializer
import album.MultiActionFunction
import images.StartActionRunnable
import images.UiActionRunnable
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSearchBinding

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    /**
     * The first read happens in setupSearchViewListeners, after inflate in init has added the
     * layout's children.
     */
    private val binding: ViewSearchBinding by lazy(LazyInitializer(this, 4)) as Lazy<ViewSearchBinding>
    /**
     * Set by setOnBackPress; dismissKeyboard stops early when this returns true, leaving focus and
     * keyboard untouched.
     */
    private var backPressCallback: (() -> Boolean)? = null

    init {
        setBackgroundResource(R.drawable.bg_search_view_default)
        // Must come before setupSearchViewListeners, which reads the inflated child views.
        inflate(context, R.layout.view_search, this)
        setupSearchViewListeners()
    }

    private fun setupSearchViewListeners() {
        binding.actionButton.setOnClickListener(ClickHandler(this, 8))
        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener())
        binding.searchEdit.setBackKeyListener(CallbackAdapter(this))
        binding.searchEdit.setOnFocusChangeListener(SearchFocusChangeListener(this))
    }

    fun setHintText(hint: CharSequence) {
        binding.hintText.text = hint
    }

    fun addTextWatcher(textWatcher: MultiActionFunction) {
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(textWatcher, this))
    }

    /** Calls [listener] with the search text after each change. */
    fun setOnQueryChangedListener(listener: (String) -> Unit) {
        // A null Editable is passed on as an empty string.
        binding.searchEdit.doAfterTextChanged { listener(it?.toString() ?: "") }
    }

    fun getSearchText(): String {
        return binding.searchEdit.text.toString()
    }

    fun restoreSearchState() {
        // While the field has focus the icon stays where applyFocusChange moved it.
        if (binding.searchEdit.hasFocus()) {
            return
        }
        binding.hintText.visibility = View.VISIBLE
        binding.actionButton.visibility = View.INVISIBLE
        binding.searchIcon.visibility = View.VISIBLE
        // View.x includes translationX, so resetting first makes searchIcon.x its laid-out
        // position; e.g. edit x 120 and icon x 40 give an offset of 80, and the animation then
        // runs from 80 back to 0.
        binding.searchIcon.translationX = 0f
        val i = binding.searchEdit.x - binding.searchIcon.x
        binding.searchIcon.translationX = i
        binding.searchIcon.animate().alpha(1f).translationX(0f).withLayer()
            .setInterpolator(OvershootInterpolator(0.8f)).setDuration(500)
            .withStartAction(RunnableDispatcher(this, 2)).start()
    }

    fun setOnBackPress(backPressCallback: () -> Boolean) {
        this.backPressCallback = backPressCallback
    }

    companion object {
        /** Read by the Java callers only to load this class. */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun applyFocusChange(searchView: SearchView, hasFocus: Boolean) {
            // Null and zero-length text both count as empty.
            val isEmpty = TextUtils.isEmpty(searchView.binding.searchEdit.text)
            if (hasFocus && isEmpty) {
                searchView.binding.hintText.visibility = View.INVISIBLE
                // Offset that lands the icon on the action button, e.g. button at (300, 10) and
                // icon at (40, 10) give (260, 0).
                val x = searchView.binding.actionButton.x - searchView.binding.searchIcon.x
                val y = searchView.binding.actionButton.y - searchView.binding.searchIcon.y
                searchView.binding.searchIcon.animate().translationX(x).translationY(y).withLayer()
                    .setInterpolator(OvershootInterpolator(0.8f)).setDuration(500)
                    .withStartAction(StartActionRunnable(searchView, 1))
                    .withEndAction(UiActionRunnable(searchView, 2))
                    .start()
            } else if (isEmpty) {
                searchView.restoreSearchState()
            }
            searchView.binding.actionButton
                .setImageResource(if (isEmpty) R.drawable.ic_mic_default else R.drawable.ic_round_close_24px)
            // The recent-style background applies only while unfocused with text; every other case
            // gets the default.
            searchView.background = if (!hasFocus && searchView.binding.searchEdit.text.toString().isNotEmpty()) {
                searchView.context.getDrawable(R.drawable.bg_search_recent_view)
            } else {
                searchView.context.getDrawable(R.drawable.bg_search_view_default)
            }
        }

        fun prepareSearchField(searchView: SearchView) {
            // Visible but fully transparent, so an alpha animation toward 1 fades it in.
            searchView.binding.searchIcon.alpha = 0f
            searchView.binding.searchIcon.visibility = View.VISIBLE
            searchView.binding.actionButton.visibility = View.INVISIBLE
        }

        fun resetTranslation(searchView: SearchView) {
            // Clears both axes, undoing the offset applied by the focus animation.
            searchView.binding.searchIcon.translationX = 0f
            searchView.binding.searchIcon.translationY = 0f
            searchView.binding.searchIcon.visibility = View.VISIBLE
        }

        @JvmStatic
        fun getBindingOf(searchView: SearchView): ViewSearchBinding {
            return searchView.binding
        }

        fun clearText(searchView: SearchView) {
            // Does nothing on empty text; restoreSearchState in turn does nothing while the field
            // has focus.
            if (!TextUtils.isEmpty(searchView.binding.searchEdit.text)) {
                searchView.binding.searchEdit.setText("")
                searchView.restoreSearchState()
            }
        }

        fun showPlaceholder(searchView: SearchView) {
            searchView.binding.searchIcon.visibility = View.INVISIBLE
            searchView.binding.actionButton.visibility = View.VISIBLE
        }

        @JvmStatic
        fun dismissKeyboard(searchView: SearchView) {
            // A null callback or a false result falls through to clearing focus and hiding the
            // keyboard.
            val dismissed = searchView.backPressCallback?.invoke() ?: false
            if (dismissed) {
                return
            }
            searchView.binding.searchEdit.clearFocus()
            KeyboardUtils.hideKeyboard(searchView.binding.searchEdit)
        }
    }
}
