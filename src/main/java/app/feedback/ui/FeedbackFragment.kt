/*
 * Hosts a feedback screen where the user picks reasons, types text and may attach images, with
 * colors and limits taken from a FeedbackSource. onAttach must run first, because it fixes the
 * style that the lazily built attachment adapter, the reason list and all view colors read.
 * onCreate restores saved paths, text and reasons into private lists, and onViewCreated wires the
 * views and then replays those lists into the adapters and the input. The submit button's enabled
 * state is recomputed by updateSubmitState from both the text watcher and the attachment adapter's
 * observer, and every such call reads binding, which is only set between onCreateView and
 * onDestroyView.
 */
package app.feedback.ui

import app.prefs.ScreenUtils
import app.prefs.KeyboardLayoutListener
import app.prefs.ViewHeightTracker
import app.host.FeedbackSender
import app.config.FeedbackSource
import app.adapter.ReasonAdapter
import app.adapter.ReasonListAdapter
import app.style.ReasonStyle
import app.contract.PickFileContract
import app.callbacks2.ViewClickDispatcher
import app.dispatch4.ClickDispatcher2
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import app.uri.UriPathResolver
import bitmaps.ThemeUtils
import strings.StringDecoder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dev.android.player.app.business.feedback.R
import dev.android.player.app.business.feedback.ReasonType
import dev.android.player.app.business.feedback.databinding.FeedbackFragmentFeedbackBinding
import java.io.File

class FeedbackFragment : Fragment() {
    /**
     * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var style: FeedbackSource
    var listener: FeedbackSender? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the many !! reads in this class rely
     * on that window.
     */
    var binding: FeedbackFragmentFeedbackBinding? = null
    /**
     * Built on the first read of adapter, so it captures maxAttachments and pathStyle from
     * whatever style onAttach set; later changes to style don't reach it.
     */
    private val adapterLazy: Lazy<ReasonAdapter> = lazy {
        val adapter = ReasonAdapter(
            style.maxAttachments,
            style.pathStyle
        )
        adapter
    }

    /**
     * Filled in onCreate from saved state and replayed into the adapter in onViewCreated; it is
     * not cleared afterwards.
     */
    private val attachedPaths = ArrayList<String>()
    /**
     * Saved reason entries; onViewCreated re-enables every entry of style.reasons that equals one
     * of these.
     */
    private val selectedReasons = ArrayList<ReasonType>()
    var draftText = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
        } else if (requestCode == 1002) {
            // Resolves the picked content to a file path, wraps that file in a FileProvider URI
            // under the style's authority, then resolves the URI back to a path before adding it;
            // any exception in this chain is printed and nothing is added.
            try {
                val uri = UriPathResolver.getPathFromUri(
                    activity, data?.data
                )
                if (uri != null) {
                    val authority = style.authority
                    // Without an authority the picked file is dropped.
                    if (authority != null) {
                        val fileUri =
                            FileProvider.getUriForFile(requireContext(), authority, File(uri))
                        val tempPath =
                            Uri.parse(
                                UriPathResolver.getPathFromUri(
                                    context, fileUri
                                )
                            )
                        val path = tempPath.path
                        if (path != null) {
                            adapter.addPath(path)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host activity implements FeedbackSender it supplies both the sender and the
        // style; otherwise listener stays null and the default builder style below is used.
        listener = context as? FeedbackSender
        style = listener?.provideFeedbackSource() ?: FeedbackSource(FeedbackSource.Builder().apply {
            counterColor = Color.parseColor(StringDecoder.decode("", ""))
            reasonStyle = ReasonStyle()
            inputTextColor = Color.parseColor(StringDecoder.decode("", ""))
            inputHintColor = Color.parseColor(StringDecoder.decode("", ""))
            dividerColor = Color.parseColor(StringDecoder.decode("", ""))
            submitEnabledColor = Color.WHITE
            submitDisabledColor = Color.parseColor(StringDecoder.decode("", ""))
        })
    }

    override fun onCreate(bundle: Bundle?) {
        registerForActivityResult(PickFileContract()) {}
        // Restoring before super.onCreate fills the lists before any view exists, and
        // onViewCreated reads them later.
        bundle?.getStringArrayList(KEY_PATHS)?.let { paths ->
            attachedPaths.addAll(paths)
        }
        bundle?.getString(KEY_TEXT)?.let {
            draftText = it
        }
        bundle?.getParcelableArray(KEY_REASONS)?.let {
            // The cast is unchecked, so the saved array must hold only ReasonType entries, as
            // onSaveInstanceState writes them.
            @Suppress("UNCHECKED_CAST")
            val list = it.toMutableList() as MutableList<ReasonType>
            selectedReasons.addAll(list)
        }
        super.onCreate(bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FeedbackFragmentFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; any later updateSubmitState call would fail
        // on binding!!.
        binding = null
    }
    val adapter
        get() = adapterLazy.value

    override fun onSaveInstanceState(outState: Bundle) {
        // Reading adapter here builds it if the view was never created; the !! throws if the
        // adapter has no path list.
        val paths = adapter.paths!!
        outState.putStringArrayList(KEY_PATHS, paths)
        // Saves the reasons currently enabled in style.reasons rather than selectedReasons, so
        // choices made on screen survive recreation.
        val selected =
            style.reasons.filter { it.enabled }.toTypedArray<ReasonType>()
        outState.putParcelableArray(KEY_REASONS, selected)
        outState.putString(KEY_TEXT, draftText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: FeedbackFragmentFeedbackBinding =
            binding!!
        val root = binding.root
        // The tracker keeps the root and its layout params, and the global layout listener is
        // given that tracker for each layout pass.
        val helper = ViewHeightTracker()
        if (root != null) {
            helper.view = root
            root.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardLayoutListener(helper)
            )
            helper.layoutParams = root.layoutParams
        }
        // Push the top views below the status bar
        val toolbarIcon = binding.toolbarIcon
        run {
            val lp = toolbarIcon.layoutParams as ConstraintLayout.LayoutParams
            val tempActivity = activity
            if (tempActivity != null) {
                lp.topMargin = ScreenUtils.getStatusBarHeight(
                    tempActivity
                )
            }
            toolbarIcon.layoutParams = lp
        }
        val toolbar = binding.toolbar
        run {
            val lp = toolbar.layoutParams as ConstraintLayout.LayoutParams
            val a = activity
            if (a != null) {
                lp.topMargin = ScreenUtils.getStatusBarHeight(a)
            }
            toolbar.layoutParams = lp
        }
        binding.counterText.setTextColor(
            style.counterColor
        )
        val context: Context? = context
        if (context != null) {
            // Bold-tagged parts of the counter message get the theme color and a cached typeface.
            val message = getString(R.string.counter_message)
            val themeColor = ThemeUtils.getDefaultThemeColor(
                context
            )
            val typeface = TypefaceCache.instance.getTypeface(
                context,
                StringDecoder.decode("", "")
            )
            binding.counterText.text = SharedHelpers.formatBoldTags(
                message,
                HtmlBoldStyle(typeface, themeColor, -1, 1)
            )
        }
        // Navigation clicks go to a dispatcher bound to this fragment.
        binding.toolbar.setNavigationOnClickListener(
            ClickDispatcher2(
                this, 6
            )
        )
        binding.reasonList.layoutManager = LinearLayoutManager(
            view.context
        )
        // The list adapter works on the same ReasonType objects whose enabled flags
        // onSaveInstanceState filters on.
        binding.reasonList.adapter = ReasonListAdapter(
            style.reasons,
            style.reasonStyle
        )
        val inputText = binding.feedbackInput
        // The returned service is cast to InputMethodManager and used to hide the keyboard for the
        // input's window as the view is set up.
        val imm =
            view.context.getSystemService(StringDecoder.decode("", ""))
        (imm as InputMethodManager).hideSoftInputFromWindow(
            inputText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
        binding.feedbackInput.hint = getString(
            R.string.help_us_improve, StringDecoder.decode("", "")
        )
        binding.feedbackInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit re-evaluates the submit button.
                override fun afterTextChanged(editable: Editable?) {
                    updateSubmitState(
                        this@FeedbackFragment, editable
                    )
                }
            })
        binding.feedbackInput.setTextColor(
            style.inputTextColor
        )
        binding.feedbackInput.setHintTextColor(
            style.inputHintColor
        )
        binding.footerDivider.setBackgroundColor(
            style.dividerColor
        )
        // With maxAttachments of zero or less the attachment row is hidden, though the adapter is
        // still attached.
        binding.photoList.visibility = if (style.maxAttachments > 0) View.VISIBLE
        else View.GONE
        binding.photoList.adapter = adapter
        // Request code 1002 matches the branch in onActivityResult that adds the picked image's
        // path.
        adapter.onAddClick = { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1002) }
        // When the attachment adapter reports a full data change, the submit state is recomputed
        // from the current input text.
        adapter.registerAdapterDataObserver(
            FeedbackDataObserver(this)
        )
        binding.submitButton.setOnClickListener(
            ViewClickDispatcher(
                this, 6
            )
        )
        // Order pairs with the states below: the enabled color for state_enabled and the disabled
        // color otherwise; updateSubmitState also dims the button through alpha.
        val colors = intArrayOf(
            style.submitEnabledColor,
            style.submitDisabledColor
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)
        )
        binding.submitButton.setTextColor(
            ColorStateList(
                states, colors
            )
        )
        // Only the first maxAttachments saved paths are re-added: with a limit of 3 and 5 saved
        // paths, indices 0 to 2 are added.
        attachedPaths.forEachIndexed { i, s ->
            if (i < style.maxAttachments) {
                adapter.addPath(s)
            }
        }
        if (draftText.isNotEmpty()) {
            // Setting the text fires the watcher, so the submit state matches the restored draft.
            binding.feedbackInput.setText(draftText)
        }
        if (!selectedReasons.isNullOrEmpty()) {
            // Matching relies on ReasonType equality between the restored entries and the objects
            // in style.reasons.
            style.reasons.forEachIndexed { _, reason ->
                if (selectedReasons.contains(reason)) {
                    reason.enabled = true
                }
            }
            // Redraws the reason rows after their enabled flags changed.
            binding.reasonList.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        // Submitting needs at least 6 characters once surrounding whitespace is trimmed
        @JvmStatic
        fun updateSubmitState(
            fragment: FeedbackFragment,
            editable: Editable?
        ) {
            // A null editable leaves submit disabled. Example: "  hello  " trims to 5 characters
            // and gives disabled at alpha 0.2, while "hello!" has 6 and gives enabled at alpha 1.
            var enable = false
            if (editable != null) {
                val trimmed =
                    editable.trim()
                if (trimmed != null && trimmed.length >= 6) {
                    enable = true
                }
            }
            fragment.binding!!.submitButton.isEnabled = enable
            // Alpha follows isEnabled, so the button looks dimmed alongside its disabled text
            // color.
            if (fragment.binding!!.submitButton.isEnabled) {
                fragment.binding!!.submitButton.alpha = 1f
            } else {
                fragment.binding!!.submitButton.alpha = 0.2f
            }
        }

        /**
         * Each key is shared by onSaveInstanceState and onCreate, so both sides write and read the
         * same entries.
         */
        @JvmField
        val KEY_PATHS = StringDecoder.decode("", "")

        @JvmField
        val KEY_REASONS = StringDecoder.decode("", "")

        @JvmField
        val KEY_TEXT = StringDecoder.decode("", "")
    }
}
