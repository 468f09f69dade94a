/*
 * Shows a web search page for the current song's lyrics and watches the clipboard while the
 * fragment is attached. The clipboard listener is added in onAttach and removed in onDetach. It
 * pushes each non-empty copied text into lyricsSource. The subscription made in onViewCreated logs
 * each text with the current page's host and opens ClipContentDialog carrying the song and the
 * text. onViewCreated also builds the search URL from the song argument and drives the progress
 * bar from the web view. Back navigation walks back through web history before asking the parent
 * to close the overlay.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import analytics.EventTracker as EventLogger
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.model2.BaseLazyFragment
import app.bundle.BundleFactory
import strings.StringDecoder
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.misc.MusicWebView
import app.helpers.TaggedCallback
import io.reactivex.rxjava3.internal.operators.observable.F_2
import io.reactivex.rxjava3.subjects.PublishSubject
import app.vallavex.VallaVexHandler
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLyricsSearchBinding
import app.nowplaying.NowPlayingContainerFragment
import scheduler.android.MainScheduler
import app.schedulers.AppSchedulers
import textutils.StringBuilderHelper
import actions.ClipboardAction
import app.lyrics.listeners.LyricsClipboardListener

class LyricsSearchFragment : BaseLazyFragment() {

    companion object {
        val ARG_SONG = StringDecoder.decode("", "")
    }

    private var song: Song? = null

    /** Set once the search page is shown. */
    private var pagingLoadingEnabled = false
    var binding: FragmentLyricsSearchBinding? = null

    /**
     * Resolved on first use, which is in onAttach after super.onAttach, so requireContext already
     * has a context there.
     */
    val clipboardManager by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }
    /**
     * A PublishSubject does not replay, so text copied before the subscription in onViewCreated is
     * dropped.
     */
    val lyricsSource by lazy {
        PublishSubject.create<String>()
    }

    // forwards copied text to lyricsSource
    private val clipboardListener: () -> Unit = {
        val text = clipboardManager?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        if (!text.isNullOrEmpty()) {
            lyricsSource.onNext(text)
        }
    }

    /**
     * The same instance must be passed to add and remove, so that onDetach unregisters exactly
     * what onAttach registered.
     */
    private val clipboardChangedListener = LyricsClipboardListener(ClipboardAction(clipboardListener))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        clipboardManager?.addPrimaryClipChangedListener(clipboardChangedListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLyricsSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is torn down with its view, and binding is cleared afterwards so no view
        // references outlive the view.
        binding!!.webView.apply {
            removeAllViews()
            destroy()
        }
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        clipboardManager?.removePrimaryClipChangedListener(clipboardChangedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagingLoadingEnabled = true
        backPressCallback.isEnabled = true
        song = arguments?.getParcelable(ARG_SONG)
        // The query value is a fixed prefix, then the title through StringBuilderHelper.appendAll,
        // then the artist name. With no song argument a fixed fallback address is loaded instead.
        binding!!.webView.loadUrl(
            song?.let {
                Uri.Builder().scheme(StringDecoder.decode("", "")).authority(StringDecoder.decode("", "")).appendPath(StringDecoder.decode("", "")).appendQueryParameter(
                    StringDecoder.decode("", ""),
                    StringBuilder().append(StringDecoder.decode("", "")).also { builder ->
                        StringBuilderHelper.appendAll(it.title, "", "", builder)
                    }.append(it.artistName).toString()
                ).toString()
            } ?: StringDecoder.decode("", "")
        )
        binding!!.webView.setListener(object : MusicWebView.Listener {
            override fun onPageFinished() {
                binding!!.progressBar.visibility = View.GONE
            }

            override fun onProgressChanged(progress: Int) {
                binding!!.progressBar.progress = progress
                // For example, progress 45 shows the bar and 80 or more hides it. onPageFinished
                // hides it whatever the last progress was.
                if (progress < 80) {
                    binding!!.progressBar.visibility = View.VISIBLE
                } else {
                    binding!!.progressBar.visibility = View.GONE
                }
            }
        })
        // SaveTipsDialog
        val showTipsTimes = context?.getSharedPreferences(StringDecoder.decode("", ""), 0)
            ?.getInt(StringDecoder.decode("", ""), 0) ?: 0
        // The count defaults to 0 when the key or the context is missing, so it shows on first
        // use. Counts 0, 1 and 2 show the dialog, and 3 or more do not. This code only reads the
        // count.
        if (showTipsTimes < 3) {
            DialogManager.showDialog(childFragmentManager, SaveTipsDialog())
        }
        // save lyrics from clipboard
        F_2(lyricsSource, AppSchedulers.io()).l(MainScheduler.getMainScheduler()).subscribe(
            { lyrics ->
                EventLogger.logEvent(
                    TaggedCallback.combineStrings("", "", StringDecoder.decode("", ""), "", ""),
                    try {
                        // Logs the host of the page the user copied from. A missing authority
                        // gives an empty string, and any exception from parsing is caught and also
                        // logged as empty.
                        Uri.parse(binding!!.webView.url).authority ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                )
                // The song may be null here when no argument was passed. It is bundled as is, next
                // to the copied text.
                val dialog = ClipContentDialog()
                dialog.setArguments(
                    BundleFactory.create(
                        Pair(StringDecoder.decode("", ""), song),
                        Pair(StringDecoder.decode("", ""), lyrics),
                    )
                )
                DialogManager.showDialog(childFragmentManager, dialog)
            },
            { }
        ).apply {
            VallaVexHandler.register(this@LyricsSearchFragment, this)
        }
        binding!!.firstImage.setOnClickListener { onBackPressed() }
        binding!!.secondImage.setOnClickListener {
            closeParentDialog()
        }
    }

    override fun onBackPressed() {
        // Each press goes one page back in web history. Only when there is no history left does
        // the overlay close.
        if (binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
        } else {
            closeParentDialog()
        }
    }

    /**
     * Does nothing unless the parent is a NowPlayingContainerFragment.
     */
    fun closeParentDialog() {
        (parentFragment as? NowPlayingContainerFragment)?.apply {
            removeOverlayFragment(true)
        }
    }

}
