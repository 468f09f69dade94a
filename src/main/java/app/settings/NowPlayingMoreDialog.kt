/*
 * Shows a bottom sheet of actions for the song passed in the fragment arguments, and runs the
 * action that is tapped. createContentView inflates the binding that insetsView, onViewCreated and
 * onClick read afterwards, and onDestroyView clears it, so the views can only be reached in
 * between. onViewCreated sends taps on the action rows to onClick, fills the song header, and
 * picks which rows and summaries to show from player state and stored preferences.
 * createSummaryStyle builds the inline icon used in several of those labels. Each tap runs one
 * action chosen by view id, logs an event and then closes the sheet.
 */
package app.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import app.album.more.SongDetailDialog
import app.audio.equalizer.ProcessPrefs
import app.badge.BadgeFlags
import app.cache.CommonUtils
import app.callbacks2.SleepTimerController
import app.coroutines.CoroutineLauncher
import app.datastore.support.EmptyListProvider
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItemV2 as ActionItem
import app.fileutil.FileShareHelper
import app.fileutil.LibraryHolder
import app.hidden.ui.HiddenSongsDialog
import app.media.MediaUtils
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import app.ui.click.SongFileActions
import app.util.AppUtils
import app.util2.MixedUtils
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNowplayingMoreBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.SelectorStateUpdater
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import player2.PlayerServiceClient
import strings.StringDecoder
import ui.span.ColorSpan
import ui.span.DrawableSpan
import ui.span.SpanDrawable
import java.util.Collections

class NowPlayingMoreDialog : BindingBottomSheet(), View.OnClickListener {

    /**
     * Nullable so onDestroyView can let go of the view tree; every use asserts it with !!, so it
     * must only be read while the view exists.
     */
    var binding: DialogNowplayingMoreBinding? = null
    /**
     * Created only in the branch of onViewCreated that shows the extra rows, and null otherwise,
     * which is why onDestroyView stops it through a safe call.
     */
    private var loader: SleepTimerController? = null

    /**
     * Read once, on first access, from the fragment arguments; it is null when there are no
     * arguments or the stored value is not a Song, and each use below either guards or asserts on
     * that.
     */
    val song: Song? by lazy {
        arguments?.getParcelable(StringDecoder.decode("バ䛃㗼㗱仾性傠侂仾中俁侴", "ca06719642462b14")) as? Song
    }

    /**
     * Depends on createContentView having run first, because the binding is asserted non-null.
     */
    override fun insetsView(): View = binding!!.contentLayout

    /**
     * Keeps the inflated binding for the life of the view and gives its root to the base sheet.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogNowplayingMoreBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    /**
     * Builds the drawable shown after a label in the third row's summary and in the second row's
     * title. Its height, and so its width, comes in pixels from the same dimension resource that
     * also sets the icon padding.
     */
    private fun createSummaryStyle(context: Context): SpanDrawable {
        val builder = SpanDrawable.SpanStyleBuilder(context).apply {
            label = context.getString(R.string.repeat_all)
            textColor = ThemeUtils.resolveThemeColor(context, R.attr.colorControlDefaultDark)
            iconSize = MediaUtils.getFragmentDimen(R.dimen.spring_to_text_padding_progressbar, this@NowPlayingMoreDialog)
            iconPadding = MediaUtils.getFragmentDimen(R.dimen.panel_indicator_initial_height, this@NowPlayingMoreDialog)
            backgroundColor = ThemeUtils.getDefaultThemeColor(context)
            height = MediaUtils.getFragmentDimenPx(R.dimen.panel_indicator_initial_height, this@NowPlayingMoreDialog)
            // Copies the height set just above, so the drawable is square.
            width = height
            typeface = TypefaceCache.getCachedTypeface(context, StringDecoder.decode("", ""))
            bold = true
        }
        return SpanDrawable(builder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only direct children of the content layout are scanned, so action items nested deeper
        // get no listener from this loop.
        val parent = binding!!.contentLayout
        var i = 0
        while (i < parent.childCount) {
            val child = parent.getChildAt(i)
            // Both item view classes are accepted; any other child is left without this click
            // listener.
            if (child is MoreActionItem || child is ActionItem) {
                child.setOnClickListener(this)
            }
            i++
        }
        // The two images are not covered by the loop's class check, so they are registered here.
        // Their taps also go to onClick and close the sheet.
        binding!!.secondImage.setOnClickListener(this)
        binding!!.firstImage.setOnClickListener(this)

        // The title goes into the subtitle view and the artist into the title view; with no song,
        // both keep whatever the layout sets.
        song?.let {
            binding!!.subtitleText.setText(it.title)
            binding!!.titleText.setText(it.artistName)
        }
        // Called even when song is null, and that case is left to loadImage.
        MixedUtils.loadImage(song, binding!!.artworkImage)

        // The fourth action is hidden on one specific manufacturer/device combination
        if (TextUtils.equals(Build.MANUFACTURER, StringDecoder.decode("", "")) &&
            TextUtils.equals(Build.DEVICE, StringDecoder.decode("", ""))) {
            binding!!.fourthActionItem.visibility = View.GONE
        } else {
            binding!!.fourthActionItem.visibility = View.VISIBLE
            // Starts work in the scope returned for this fragment, passing a lambda object that
            // holds this dialog.
            CoroutineLauncher.launch(
                CommonUtils.getLifecycleScope(this),
                null,
                null,
                BRActivityLambda(this, null),
                3
            )
        }

        // The badge shows the library holder's flag as it is when the sheet opens; nothing here
        // updates it later.
        binding!!.thirdActionItem.setBadgeVisibility(LibraryHolder.getInstance().isBadgeVisible)

        val context = binding!!.rootLayout.context
        // Repeating is checked before loading, so if both report true only the repeat summary is
        // built. In both cases the summary is a label, then a span built from a pixel dimension,
        // then the icon span, copied into an immutable SpannedString.
        if (PlayerServiceClient.isRepeating()) {
            binding!!.thirdActionItem.setSummaryVisible(true)
            binding!!.thirdActionItem.setSummaryColor(ThemeUtils.getDefaultThemeColor(context))
            val ssb = SpannableStringBuilder()
            ssb.append(getString(R.string.library_first_time_intro_title))
            ssb.append(StringDecoder.decode("", ""), ColorSpan(MediaUtils.getFragmentDimenPx(R.dimen.edittext_bottom_padding, this)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(StringDecoder.decode("", ""), DrawableSpan(createSummaryStyle(binding!!.rootLayout.context)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.thirdActionItem.setSummary(SpannedString(ssb))
        } else if (PlayerServiceClient.isLoading()) {
            binding!!.thirdActionItem.setSummaryVisible(true)
            binding!!.thirdActionItem.setSummaryColor(ThemeUtils.getDefaultThemeColor(context))
            val ssb = SpannableStringBuilder()
            ssb.append(getString(R.string.loading))
            ssb.append(StringDecoder.decode("", ""), ColorSpan(MediaUtils.getFragmentDimenPx(R.dimen.edittext_bottom_padding, this)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(StringDecoder.decode("", ""), DrawableSpan(createSummaryStyle(binding!!.rootLayout.context)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.thirdActionItem.setSummary(SpannedString(ssb))
        } else {
            // Neither player state applies, so the summary line is hidden.
            binding!!.thirdActionItem.setSummaryVisible(false)
        }

        // When the stored preference matches the decoded value, three rows are hidden and no
        // controller is created, so loader stays null.
        if (AppUtils.getPreferenceString() == StringDecoder.decode("", "")) {
            binding!!.firstActionItem.visibility = View.GONE
            binding!!.secondActionItem.visibility = View.GONE
            binding!!.fifthActionItem.visibility = View.GONE
        } else {
            // The controller is restarted before its listener is attached, and onDestroyView stops
            // it again.
            loader = SleepTimerController(this.context, false)
            loader!!.restart()
            loader!!.listener = SelectorStateUpdater(this, 1)

            // With the flag set, the second row's title takes the same label, spacer and icon form
            // as the third row's summary; otherwise it is the plain string.
            if (ProcessPrefs.getInstance(AppContextHolder.instance).isFlagSet()) {
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.eq))
                ssb.append(StringDecoder.decode("", ""), ColorSpan(MediaUtils.getFragmentDimenPx(R.dimen.edittext_bottom_padding, this)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(StringDecoder.decode("", ""), DrawableSpan(createSummaryStyle(binding!!.rootLayout.context)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding!!.secondActionItem.setTitle(SpannedString(ssb))
            } else {
                binding!!.secondActionItem.setTitle(R.string.eq)
            }
            binding!!.secondActionItem.setBadgeVisibility(BadgeFlags.getBadgeFlag())
        }
    }

    /**
     * Chooses the action by raw view id. A null view, or an id with no branch, does nothing but
     * still closes the sheet. Branches that exit through return skip both the event log and the
     * closing, so the sheet stays open when there is no suitable activity or fragment manager.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            2131362966 -> {
                // Shares the file through FileShareHelper using only the path, while a later
                // branch shares through SongFileActions with the title as well.
                song?.let { FileShareHelper.shareFile(context, it.path) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131362458 -> {
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager ?: return
                SongDetailDialog.launcher.show(supportFragmentManager, song!!)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361909 -> {
                val context = context
                if (context is AppCompatActivity) {
                    DialogManager.showInActivity(context, PlayingSpeedChangeDialog())
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361892 -> {
                // This branch and the next return before logging when no activity is attached;
                // with an activity but no song, only the log and the closing run.
                val activity = activity ?: return
                song?.let { AppNavigator.openSongDetail(activity, it.albumId) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361893 -> {
                val activity = activity ?: return
                song?.let { AppNavigator.openArtistDetail(activity, it.artistId) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361891 -> {
                // The two tag-editing branches differ only in the boolean passed to editTags.
                song?.let { AppNavigator.editTags(requireContext(), it, false) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361889 -> {
                song?.let { AppNavigator.editTags(requireContext(), it, true) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361898 -> {
                song?.let { SongFileActions.Companion.share(context, it.path, it.title) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361890 -> {
                val compatActivity = activity as? AppCompatActivity
                if (compatActivity != null) {
                    // Deletion is asked for with a one-element list; without an AppCompatActivity
                    // nothing is deleted, but the event is still logged.
                    song?.let { DeleteSongCompat.delete(compatActivity, listOf(it)) }
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361902 -> {
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager ?: return
                DialogManager.showDialog(supportFragmentManager, PlaybackSettingDialog())
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361878 -> {
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager ?: return
                song?.let { HiddenSongsDialog.show(supportFragmentManager, it, null) }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361858 -> {
                song?.let {
                    // This return leaves onClick itself, so with a song but a context that is not
                    // an AppCompatActivity, neither the log nor the closing happens; with no song,
                    // both still run.
                    val compatActivity = context as? AppCompatActivity ?: return
                    AddToPlaylistDialog.show(compatActivity, Collections.singletonList(it.path))
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361875 -> {
                // The intent is built from the fragment's context; when that is null, nothing is
                // started but the event is still logged.
                val intent = Intent(context, EqualizerActivityV2::class.java)
                context?.startActivity(intent)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2131361911 -> {
                // Here the event is logged before the timer dialog is shown, the reverse of the
                // other branches.
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                (context as? AppCompatActivity)?.let { SharedHelpers.showTimerDialog(it.supportFragmentManager) }
            }
        }
        // Reached after every branch that does not return early.
        dismissSafely()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Stops the controller started in onViewCreated, if there is one, then clears the binding
     * after the base teardown; any later binding!! access would throw.
     */
    public override fun onDestroyView() {
        loader?.stop()
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode("", "")

        @JvmField
        val ARG_SONG: String = StringDecoder.decode("", "")
    }
}
