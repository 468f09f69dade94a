/*
 * A search box with an edit text, an icon that switches between search and clear, and a background
 * that follows focus and emptiness. updateState sets the icon's visibility, the icon image and the
 * background, and it runs at construction, on every focus change and after every text change.
 * Tapping the icon clears non-empty text, and the text watcher then calls updateState again. The
 * back key in the edit text goes first to the callback from setOnBackPress; if none is set, the
 * edit text drops focus and the keyboard hides.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBrSearchBinding
import app.prefs.KeyboardUtils
import app.backup.ui.SearchEditorActionListener

class BRSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {
    /**
     * Returns true when it has handled the back key; when it is null or returns false, the default
     * of clearing focus and hiding the keyboard runs.
     */
    private var onBackPress: (() -> Boolean)? = null
    /**
     * The binding is first read in init after the layout is inflated; binding before the inflate
     * would not find the child views.
     */
    private val binding by lazy { ViewBrSearchBinding.bind(this) }

    init {
        setBackgroundResource(R.drawable.bg_search_folder)
        inflate(context, R.layout.view_br_search, this)
        updateState()

        binding.searchIcon.setOnClickListener {
            // With empty text the icon shows the search image and a tap does nothing.
            if (!TextUtils.isEmpty(binding.searchEditText.text)) {
                binding.searchEditText.setText("")
            }
        }
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener())
        binding.searchEditText.setBackKeyListener {
            val onBackPress = onBackPress
            if (onBackPress == null || !onBackPress.invoke()) {
                binding.searchEditText.clearFocus()
                KeyboardUtils.hideKeyboard(binding.searchEditText)
            }
        }
        binding.searchEditText.setOnFocusChangeListener { _, _ -> updateState() }
        binding.searchEditText.doAfterTextChanged { updateState() }
    }

    fun clearText() {
        binding.searchEditText.setText("")
    }

    fun clearQuery() = clearText()

    fun clear() = clearText()

    /** Tells [listener] the search text whenever it changes. */
    fun setOnQueryChangedListener(listener: (query: String) -> Unit) = addTextChangeListener { listener(it.toString()) }

    fun setOnQueryChanged(listener: (query: String) -> Unit) = setOnQueryChangedListener(listener)

    fun addTextChangeListener(listener: (text: Editable) -> Unit) {
        binding.searchEditText.addTextChangedListener(
            TextChangeListener(listener)
        )
    }

    fun updateState() {
        val empty = TextUtils.isEmpty(binding.searchEditText.text)
        val hasFocus = binding.searchEditText.hasFocus()
        // The icon is hidden only when the text is empty and the box is unfocused. Empty and
        // focused shows the search image, and any text shows the close image whatever the focus.
        val hideSearchIcon = empty && !hasFocus
        binding.searchIcon.visibility = if (hideSearchIcon) GONE else VISIBLE
        binding.searchIcon.setImageResource(if (empty) R.drawable.vic_search_folder else R.drawable.ic_search_close)
        // Only unfocused text uses the unfocused background; every other case uses the one set at
        // the top of init.
        background = if (!hasFocus && !empty) {
            context.getDrawable(R.drawable.bg_search_folder_unfocused)
        } else {
            context.getDrawable(R.drawable.bg_search_folder)
        }
    }
    val searchText: String
        get() = binding.searchEditText.text?.toString().orEmpty()

    /** [callback] handles the back key while the search text has the focus. */
    fun setOnBackPress(callback: () -> Unit) {
        // The wrapper always reports the key as handled, so once a callback is set the default
        // focus clearing never runs.
        onBackPress = { callback(); true }
    }

    private class TextChangeListener(private val listener: (text: Editable) -> Unit) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(text: Editable) {
            listener(text)
        }
    }

    companion object {
        /** The back key in the search text: the callback of [setOnBackPress], else the text gives up the focus and the keyboard hides. */
        @JvmStatic
        fun handleBackPress(view: BRSearchView) {
            // The same rule as the edit text's back key listener, for callers that route the back
            // key here themselves.
            val onBackPress = view.onBackPress
            if (onBackPress == null || !onBackPress.invoke()) {
                view.binding.searchEditText.clearFocus()
                KeyboardUtils.hideKeyboard(view.binding.searchEditText)
            }
        }
    }


}
