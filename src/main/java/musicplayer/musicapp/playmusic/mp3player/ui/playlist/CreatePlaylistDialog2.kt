/*
 * A bottom sheet for naming a new playlist, optionally opened with a list of song paths to add to
 * it. The companion's show packs the paths and a name pair into the arguments, and for more than
 * 1000 paths it also parks the full list in a static slot; onCreate reads them back in that order
 * of preference. onCreate then loads existing playlist names on the IO scheduler and, back on the
 * main thread, fills a flex row with up to three unused predefined names. onViewCreated wires the
 * buttons and a text watcher that calls updateNameState on every edit, which gates the confirm
 * button and redraws a length counter against MAX_NAME_LIMIT.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity

import app.AppContextHolder
import app.bundle.BundleFactory
import app.cache.CommonUtils
import app.device.DeviceUtils as AppConfig
import app.device.DeviceUtils
import app.dispatch4.ActionClickListener
import app.dispatch4.DeferredRunnable
import app.functional.Transformer
import app.functional.ValueConsumer
import app.integrity.IntegrityChecker
import app.vallavex.VallaVexHandler
import app.library.db.PlaylistRepository
import logging.Logger
import app.media.MediaUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import app.schedulers.AppSchedulers
import security.SignatureVerifier
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import app.ui.dialog.ClickDispatcher
import com.google.android.flexbox.FlexboxLayout
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PredefinedPlaylist
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Collections
import java.util.Locale
import java.util.Objects
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogCreateNewPlaylistBinding
import scheduler.android.MainScheduler
import strings.StringDecoder

class CreatePlaylistDialog2 : BindingBottomSheet() {
    companion object {
        private val KEY_PATHS = StringDecoder.decode("", "")
        val KEY_DEFAULT_NAME = StringDecoder.decode("", "")
        val NAME_ALL = StringDecoder.decode("", "")
        val NAME_RECENT = StringDecoder.decode("", "")
        val NAME_FAVORITE = StringDecoder.decode("", "")
        /**
         * Length past which the counter is recoloured; typing is not cut off here, only the
         * counter's colouring changes.
         */
        private const val MAX_NAME_LIMIT = 40
        /**
         * Process-wide hand-off slot: show assigns it for selections over 1000 paths, and the next
         * onCreate of any instance takes it and resets it to null.
         */
        private var pendingPaths: List<String>? = null
        fun createInActivity(activity: FragmentActivity?) {
            showEmpty(activity?.supportFragmentManager)
        }

        fun showEmpty(manager: FragmentManager?) {
            show(manager, Collections.emptyList(), null)
        }

        /**
         * The first element of nameInfo, when it is a String, becomes getCurrentName. Example:
         * 1500 paths put all 1500 in pendingPaths and the first 1000 in the arguments, and
         * onCreate prefers the full list. With a null manager nothing is shown, though
         * pendingPaths has already been assigned.
         */
        fun show(manager: FragmentManager?, paths: List<String>, nameInfo: Pair<*, *>?) {
            val fragment = CreatePlaylistDialog2()
            val args: Bundle
            if (paths.size > 1000) {
                // Large selections are handed over in memory; the arguments only keep the first part
                pendingPaths = paths
                args = BundleFactory.create(
                    KEY_PATHS to ArrayList(paths.take(1000)),
                    KEY_DEFAULT_NAME to nameInfo)
            } else {
                args = BundleFactory.create(
                    KEY_PATHS to paths,
                    KEY_DEFAULT_NAME to nameInfo)
            }
            fragment.arguments = args
            if (manager != null) {
                DialogManager.showDialog(manager, fragment)
            }
        }
    }

    /**
     * Resizes the window for the keyboard and opens the keyboard with the sheet, so the name field
     * stays above it.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    }

    /**
     * Rebuilt in onCreate; it is cleared first so that a second onCreate on the same instance does
     * not append the paths twice.
     */
    private var paths: MutableList<String?> = mutableListOf()
    /**
     * Lower-cased names of every playlist whose type is not 3, filled by the subscriber in
     * onCreate and used to drop suggestions that already exist.
     */
    var existingNames: MutableList<String?> = mutableListOf()
    /**
     * Keyed by lower-cased name and filled inside the map transformer, so it is written on the IO
     * thread rather than the main thread.
     */
    var playlistsByName: MutableMap<String, PlayList?> = mutableMapOf()
    private var _binding: DialogCreateNewPlaylistBinding? = null
    val binding get() = _binding
    /**
     * Resolved on first access from the arguments; a missing argument or a first element that is
     * not a String yields an empty name.
     */
    private val currentNameLazy: Lazy<String> = lazy {
        val nameInfo = arguments?.getSerializable(KEY_DEFAULT_NAME) as? Pair<*, *>
        nameInfo?.first as? String ?: ""
    }
    var suggestedPlaylists: List<PredefinedPlaylist> = emptyList()

    /** The paths of the songs the dialog was opened with (empty when it only creates a playlist). */
    val initialNames: List<String?> get() = paths

    /** The predefined playlists offered as names. */
    val suggestions: List<PredefinedPlaylist> get() = suggestedPlaylists

    fun getCurrentName(): String {
        return currentNameLazy.value
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater; the passed inflater and parent are not
        // used.
        _binding = DialogCreateNewPlaylistBinding.inflate(layoutInflater)
        return binding!!.rootView
    }

    /**
     * Called once with null from onViewCreated and then after each edit. A blank or
     * whitespace-only name such as "   " keeps the confirm button disabled at alpha 0.2.
     */
    fun updateNameState(text: Editable?) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
            binding!!.secondButton.setEnabled(false)
            binding!!.secondButton.setAlpha(0.2f)
        } else {
            binding!!.secondButton.setEnabled(true)
            binding!!.secondButton.setAlpha(1f)
        }
        // Counts untrimmed characters, so leading and trailing spaces count toward the limit.
        val length = if (text == null) 0 else text.length
        val nameMaxLimit: String
        // The two arguments swap places in RTL, with the limit first and the typed length second,
        // while LTR passes the length first.
        if (AppConfig.isRtl(context)) {
            nameMaxLimit = String.format(
                Locale.ENGLISH,
                StringDecoder.decode("", ""),
                MAX_NAME_LIMIT, length)
        } else {
            nameMaxLimit = String.format(
                Locale.ENGLISH,
                StringDecoder.decode("", ""),
                length, MAX_NAME_LIMIT)
        }
        val limitView = binding!!.titleView
        if (length > MAX_NAME_LIMIT) {
            val spannableString = SpannableString(nameMaxLimit)
            val limitReachedColor = limitView.context.getColor(R.color.name_limit)
            val counterColor = limitView.context.getColor(R.color.text_counter)
            // setSpan throws IndexOutOfBoundsException when an end offset passes the text length;
            // runCatching drops that, and the counter is then shown with whatever spans were
            // already applied.
            runCatching {
                // In RTL the first three characters take the counter colour and the rest the limit
                // colour; in LTR the first two take the limit colour and the rest the counter
                // colour.
                if (AppConfig.isRtl(limitView.context)) {
                    spannableString.setSpan(
                        ForegroundColorSpan(counterColor),
                        0,
                        3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(limitReachedColor),
                        3,
                        nameMaxLimit.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableString.setSpan(
                        ForegroundColorSpan(limitReachedColor),
                        0,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(counterColor),
                        2,
                        nameMaxLimit.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            limitView.setText(spannableString)
        } else {
            // setText with a plain string replaces the spannable from an earlier over-limit call,
            // so the whole counter goes back to a single colour.
            limitView.setText(nameMaxLimit)
            limitView.setTextColor(limitView.context.getColor(R.color.text_counter))
        }
        // Hides the message view on every call, including the first call made with null.
        binding!!.messageView.setVisibility(View.INVISIBLE)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        paths.clear()
        val confirmedPaths: List<String?>
        // The static slot wins over the arguments and is cleared at once, so a later dialog opened
        // with a short list does not reuse it.
        if (pendingPaths != null) {
            confirmedPaths = pendingPaths!!
            pendingPaths = null
        } else {
            // No arguments, or no list under KEY_PATHS, leaves the paths empty.
            confirmedPaths =
                if (arguments != null) arguments!!.getStringArrayList(KEY_PATHS) ?: emptyList() else emptyList()
        }
        paths.addAll(confirmedPaths)
        val context: Context = requireContext()
        // Lower-cased names of the user's playlists; type 3 entries are only remembered by name
        val playlistNames = SingleMap(
            PlaylistRepository.observePlaylists(context).first(emptyList()),
            Transformer<List<PlayList>, List<String>> { playlists ->
                buildList {
                    for (item in playlists) {
                        // Type 3 playlists are kept out of the returned list, so a suggestion
                        // sharing a name with one of them still passes the filter below.
                        if (item.type == 3) {
                            playlistsByName[item.name.lowercase(Locale.getDefault())] = item
                        } else {
                            add(item.name.lowercase(Locale.getDefault()))
                        }
                    }
                }
            })
        val ioScheduler: Scheduler = AppSchedulers.io()
        // Throws NullPointerException before anything is subscribed if no IO scheduler is
        // available.
        Objects.requireNonNull(ioScheduler, "")
        // The query runs on the IO scheduler and its result is delivered on the main thread, which
        // the consumer needs because it creates and edits views.
        val source: SingleSource<List<String>> = SingleObserveOn(
            SingleSubscribeOn(playlistNames, ioScheduler),
            MainScheduler.getMainScheduler())
        val observer = ConsumerSingleObserver<List<String>>(ValueConsumer { list ->
            existingNames.clear()
            existingNames.addAll(list)
            // When the default name equals any of the three reserved names, the suggestion row is
            // hidden and no tags are built.
            if (getCurrentName() == NAME_ALL || getCurrentName() == NAME_RECENT || getCurrentName() == NAME_FAVORITE) {
                binding!!.tagLayout.setVisibility(View.GONE)
            } else {
                val context = context ?: AppContextHolder.appContext!!
                // Comparison is on lower-cased names in the default locale, matching how
                // existingNames was filled.
                val suggestions = CommonUtils.defaultPlaylists(context).filter { suggestion ->
                    !existingNames.contains(suggestion.name.lowercase(Locale.getDefault()))
                }
                // A random pick on each creation; fewer than three tags appear when fewer unused
                // suggestions remain.
                suggestedPlaylists = suggestions.shuffled().take(3)
                val flexBoxContainer = binding!!.tagLayout
                // Empties the row first, so results delivered a second time do not stack duplicate
                // tags.
                flexBoxContainer.removeAllViews()
                if (suggestedPlaylists.isNotEmpty()) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                // The index sets the gap after each tag: the first two get a 16dp gap on their
                // trailing side and the third gets none.
                for ((index, item) in suggestedPlaylists.withIndex()) {
                    val playlist = item as PredefinedPlaylist
                    TextView(requireContext()).apply {
                        text = playlist.name
                        // Keeps each tag at its wrapped size, letting it shrink but never grow to
                        // fill the row.
                        val lp = FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT))
                        lp.setOrder(1)
                        lp.setFlexGrow(0f)
                        lp.setFlexShrink(1f)
                        lp.setAlignSelf(-1)
                        lp.setFlexBasisPercent(-1f)
                        lp.setMinWidth(-1)
                        lp.setMinHeight(-1)
                        lp.setMaxWidth(16777215)
                        lp.setMaxHeight(16777215)
                        // setMargins takes left, top, right, bottom, so in RTL the 16dp gap goes
                        // on the left, which is the trailing side there.
                        if (DeviceUtils.isRtl(this.context)) {
                            lp.setMargins(if (index < 2) MediaUtils.getViewDimenPx(R.dimen.margin_16dp, this) else 0,
                                0,
                                0,
                                MediaUtils.getViewDimenPx(R.dimen.margin_8dp, this))
                        } else {
                            lp.setMargins(0,
                                0,
                                if (index < 2) MediaUtils.getViewDimenPx(R.dimen.margin_16dp, this) else 0,
                                MediaUtils.getViewDimenPx(R.dimen.margin_8dp, this))
                        }
                        layoutParams = lp
                        setBackgroundResource(R.drawable.option_item_bg)
                        val typeface = TypefaceCache.getTypeface(
                            this.context, StringDecoder.decode("", ""))
                        if (typeface != null) {
                            setTypeface(typeface)
                        }
                        setPadding(MediaUtils.getViewDimenPx(R.dimen.margin_16dp, this),
                            MediaUtils.getViewDimenPx(R.dimen.margin_8dp, this),
                            MediaUtils.getViewDimenPx(R.dimen.margin_16dp, this),
                            MediaUtils.getViewDimenPx(R.dimen.margin_8dp, this))
                        setTextColor(this.context.getColor(R.color.text_tertiary))
                        setTextSize(14f)
                        // A tapped tag is disabled so it cannot be picked twice; filling the field
                        // fires the text watcher and the cursor is moved to the end of the name.
                        setOnClickListener { view ->
                            SharedHelpers.logEvent(
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            view.isEnabled = false
                            binding!!.editText.setText(playlist.name)
                            binding!!.editText.setSelection(playlist.name.length)
                        }
                        binding!!.tagLayout.addView(this)
                    }
                }
                // The container is pushed down 41dp only when the tag row is shown, to make room
                // for it.
                binding!!.tagLayout.setVisibility(if (suggestedPlaylists.isNotEmpty()) View.VISIBLE else View.GONE)
                if (suggestedPlaylists.isNotEmpty()) {
                    val containerLayoutParams =
                        binding!!.container.layoutParams as ViewGroup.MarginLayoutParams
                    containerLayoutParams.topMargin = MediaUtils.getFragmentDimenPx(
                        R.dimen.margin_41dp, this)
                    binding!!.container.setLayoutParams(containerLayoutParams)
                }
            }
        }, ValueConsumer<Throwable> { throwable ->
            Logger.error("", "", throwable)
        })
        // The result arrives asynchronously, after onViewCreated has normally set up the binding
        // that the consumer dereferences.
        source.subscribe(observer)
        VallaVexHandler.register(this, observer)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * The delayed focus runnable is removed before the binding is cleared; in the reverse order
     * binding!! would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.editText.removeCallbacks(focusRunnable)
        _binding = null
    }

    private val focusRunnable = DeferredRunnable(this, 5)
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        SignatureVerifier.verifySignature(view.context)
        IntegrityChecker.verifySignature(view.context)
        heightController.fullHeight = true
        binding!!.firstButton.setOnClickListener(ActionClickListener(this, 13))
        binding!!.secondButton.setOnClickListener(ClickDispatcher(this, 10))
        // The initial call leaves the confirm button disabled and shows the counter for a length
        // of 0.
        updateNameState(null)
        val editText = binding!!.editText
        // The field gets a rounded fill in the text_input_bg colour in place of its default
        // background.
        val createEditBackground = GradientDrawable()
        createEditBackground.setColor(binding!!.editText.context.getColor(R.color.text_input_bg))
        createEditBackground.setCornerRadius(d_2.r(8).toFloat())
        editText.setBackground(createEditBackground)
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                updateNameState(text)
            }
        })
        // Runs focusRunnable 200 ms after the view is created; onDestroyView cancels it if the
        // view goes away first.
        binding!!.editText.postDelayed(focusRunnable, 200L)
        // With a default name present, the confirm button reads save, and the field is prefilled
        // with the my_playlist string built around today's date, formatted with an abbreviated
        // month and no year. Setting this text fires the watcher, so the button is enabled at
        // once.
        if (!TextUtils.isEmpty(getCurrentName())) {
            binding!!.secondButton.setText(getString(R.string.save))
            binding!!.footerView.setText(getString(R.string.create_new_playlist))
            val viewContext: Context? = view.context
            binding!!.editText.setText(
                getString(
                    R.string.my_playlist,
                    if (viewContext == null) "" else DateUtils.formatDateRange(
                        viewContext,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or
                                DateUtils.FORMAT_ABBREV_MONTH))
            )
        }
    }
}
