/*
 * Edits a song's lyrics. When a lyrics file is given, the view model loads it on an IO coroutine,
 * while onLyricsLoaded stores the loaded text and refreshes the editor. The save menu entry is
 * shown when the text differs from that stored text, and choosing it hands the song info and
 * current text to a repository save chain. Back with the save entry visible opens a
 * LyricsExistDialog instead of finishing. A keyboard layout listener adjusts the container's
 * margin and is added in onCreate and removed in onDestroy.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import unnamed.DispatchingSupplier as ActivityCallback
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import app.callbacks2.LazyValueFactory
import app.dispatch10.DispatchingSupplier
import app.dispatch4.ActionClickListener
import app.dispatch6.SwitchingFunction1
import app.functions.SameItemPredicate
import app.helpers.CallbackWrapper
import app.lyrics.CallbackAdapter
import app.lyrics.FileToLyricsMapper
import app.lyrics.LyricsRepository
import app.lyrics.LyricsStreamTask
import app.lyrics.listeners.LyricsEditViewModel
import app.lyrics.listeners.LyricsEditWatcher
import app.lyrics.listeners.SongInfo
import app.media.MediaUtils
import app.media3.KindedHolder
import app.prefs.KeyboardUtils
import app.prefs.ViewEffects
import app.sort.dialog.LazyInitializer
import app.typeface.SharedHelpers
import app.ui.helpers.ProviderFactory
import app.ui.helpers.ViewProviderFactory
import app.ui.special.BaseActivity
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import io.reactivex.rxjava3.internal.operators.flowable.g_2
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityLyricsEditBinding
import strings.StringDecoder

class LyricsEditActivity : BaseActivity() {
    /**
     * The lazy binding is first created by setContentView in onCreate, and every later view access
     * relies on that.
     */
    val binding: ActivityLyricsEditBinding by lazy { LazyInitializer(this, 7)() as ActivityLyricsEditBinding }
    private val song: Song by lazy { ProviderFactory(this, 7)() as Song }
    private val lyricsFile: LyricsFile? by
    lazy { LazyValueFactory(this, 6)() as LyricsFile? }

    private val viewModel: LyricsEditViewModel by
    lazy { ViewProviderFactory(this, 4)() as LyricsEditViewModel }

    private var saveMenuItem: MenuItem? = null
    /**
     * Stays null until onLyricsLoaded runs. Null and empty are both treated as having no stored
     * lyrics.
     */
    private var originalLyrics: String? = null

    private val keyboardLayoutListener: KeyboardLayoutListener by
    lazy { DispatchingSupplier(this, 7)() as KeyboardLayoutListener }

    override fun shouldShowPlayerBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StringDecoder.decode("", "")
        // Reading song and lyricsFile forces both lazy values now. The song cast throws if its
        // provider yields null, while lyricsFile may be null.
        song.toString()
        StringDecoder.decode("", "")
        lyricsFile.toString()
        StringDecoder.decode("", "")
        ViewEffects.setOutlineWithOptionalFloats(
            binding.editText,
            MediaUtils.getDimen(this, 2131165392),
            MediaUtils.getDimen(this, 2131165392),
        )
        setSupportActionBar(binding.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.editText,
            CallbackWrapper(this),
        )
        binding.editText.addTextChangedListener(
            LyricsEditWatcher(this),
        )
        binding.container.setOnClickListener(ActionClickListener(this, 9))
        onBackPressedDispatcher
            .addCallback(
                this,
                BackPressCallback(),
            )
        viewModel.lyricsLiveData.observe(
            this,
            LyricsEditObserver(SameItemPredicate(this, 6)),
        )
        // Without a lyrics file the editor refreshes at once with no stored text, so it shows the
        // empty-lyrics title and starts blank.
        if (lyricsFile == null) {
            refreshEditor()
        } else {
            val model = viewModel
            val file = lyricsFile!!
            // Loading runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
            // view model is cleared.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.loadLyricsForEdit(file)
            }
        }
        // The same lazy listener instance is removed in onDestroy. This requires the lazy to
        // return one object for both calls.
        window.decorView.viewTreeObserver
            .addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /** The stored lyrics, once read: they fill the editor. */
    fun onLyricsLoaded(text: String?) {
        originalLyrics = text
        refreshEditor()
    }

    private fun refreshEditor() {
        binding.editText.gravity =
            Gravity.TOP
        // Chooses between two title strings depending on whether stored lyrics exist, logging a
        // matching event in each case.
        binding.toolbar.title =
            if (originalLyrics.isNullOrEmpty()) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                getString(2131952192)
            } else {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                getString(2131952191)
            }
        // Before onCreateOptionsMenu runs, the item is null and this is skipped. Menu creation
        // applies the same rule later.
        saveMenuItem?.isVisible = hasUnsavedChanges()
        // The text is trimmed first, so an editor holding only spaces or newlines counts as empty
        // and shows the container.
        binding.container.visibility =
            if (TextUtils.isEmpty(
                    binding.editText.text.toString().trim(),
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // With no stored lyrics the editor's current text is left untouched. Otherwise the text is
        // replaced and the cursor moved to the start.
        originalLyrics?.let {
            binding.editText.setText(it)
            binding.editText.setSelection(0)
        }
        binding.editText.requestFocus()
    }

    /** The save entry of the menu, once the menu is made. */
    val saveItem: MenuItem?
        get() = saveMenuItem

    /** Whether the text differs from the stored lyrics (the save entry shows then). */
    fun isSaveVisible(): Boolean = hasUnsavedChanges()

    /**
     * With no stored lyrics, the trimmed text decides: "  " gives false and "a" gives true. With
     * stored lyrics "abc", the comparison is untrimmed, so "abc " counts as changed.
     */
    private fun hasUnsavedChanges(): Boolean =
        if (TextUtils.isEmpty(originalLyrics)) {
            !TextUtils.isEmpty(
                binding.editText.text.toString().trim(),
            )
        } else {
            !TextUtils.equals(originalLyrics, binding.editText.text.toString())
        }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689476, menu)
        // This is the same item id that onOptionsItemSelected handles as save.
        saveMenuItem = menu?.findItem(2131361869)
        saveMenuItem?.isVisible = hasUnsavedChanges()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        window.decorView.viewTreeObserver
            .removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Builds the save chain from the song info and current editor text, with one
            // SwitchingFunction1 feeding two of its stages. A LyricsSubscriber built with the
            // repository's shared result handler is attached. Returning true marks the item as
            // handled.
            2131361869 -> {
                val songInfo = SongInfo(song)
                val text = binding.editText.text.toString()
                val callback = SwitchingFunction1(this, 2)
                val task = LyricsStreamTask(songInfo, text)
                val mapped = m_2(task).e(FileToLyricsMapper(songInfo, 1))
                val handler = KindedHolder(callback, 4)
                val stream = g_2(mapped, handler).b(CallbackAdapter(callback, 1))
                val subscriber = LyricsRepository.LyricsSubscriber(songInfo, LyricsRepository.resultHandler, false)
                stream.a(subscriber)
                StringDecoder.decode("", "")
                // Kept so the running save can be disposed later.
                LyricsRepository.subscriptions.c(subscriber)
                return true
            }
        }
        // Every other item, including the toolbar's home action, goes to the base activity.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Created enabled, so it takes every back press while the activity is started.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            KeyboardUtils.hideKeyboardFrom(this@LyricsEditActivity)
            // The save entry's visibility serves as the unsaved-changes flag. A missing menu or
            // hidden entry finishes the activity straight away.
            if (saveMenuItem?.isVisible == true) {
                val dialog = LyricsExistDialog()
                DialogManager.showInActivity(this@LyricsEditActivity, dialog)
                // The callback is set after the dialog is handed to DialogManager. The dialog must
                // therefore read it only when the user acts, not while it is being shown.
                dialog.callback =
                    ActivityCallback(this@LyricsEditActivity, 6)
            } else {
                finish()
            }
        }
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val tagLyrics = StringDecoder.decode("", "")

        @JvmField
        val tagSong = StringDecoder.decode("", "")
    }
}
