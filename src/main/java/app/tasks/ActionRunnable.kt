/*
 * Runs one of fifteen unrelated deferred actions, picked by an integer kind, so one Runnable class
 * can be posted from many call sites. The constructor stores a target object and the kind. run()
 * switches on the kind and casts the target to the type that branch expects, so every caller must
 * pair a kind with a target of the matching type or the cast throws ClassCastException. Kinds 0
 * through 13 have their own branches, and any other value, including a negative one, falls through
 * to the last branch. The fields are read-only and no branch keeps state after run() returns.
 */
package app.tasks

import app.click.ClickActionListener
import app.dispatch10.BackgroundPreviewView
import app.dispatch10.ForYouHeaderView
import app.dispatch10.ThemePreviewView
import app.dispatch10.TopTrackPreviewView
import app.faq.SongDeleteDialog as FAQItemView
import app.faq.IntTriple
import app.text.StringConcat as StringUtils
import bitmaps.ThemeUtils
import app.audio.equalizer.EqualizerPrefs
import app.audio.equalizer.ProcessPrefs
import app.prefs.AppPreferences
import app.prefs.KeyboardUtils
import app.media.MediaUtils as DimensionUtils
import app.AppContextHolder
import app.themeselect.ThemePreviewFragment
import strings.StringDecoder
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemePreviewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import musicplayer.playmusic.audioplayer.themes.bean.Background
import playback.PlaybackManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.d_2
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.Aq
import com.inmobi.media.Qm
import androidx.media3.exoplayer.source.l_2
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.atomic.AtomicLong

class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Delegates straight to the task object, so any exception it throws propagates out of
            // run() to whoever executes this Runnable.
            0 -> {
                (target as BRActivityLambda.Task).perform()
            }
            1 -> {
                val activity = target as SearchActivity
                KeyboardUtils.showKeyboard(activity.binding.searchInput)
            }
            2 -> {
                val build = target as PlayerActionStatics.Build
                // The second argument joins the action name and value with no separator, and null
                // parts become empty strings: name "play" with a null value logs "play", and name
                // "seek" with value "30" logs "seek30".
                PlayerActionStatics.logEvent(
                    build.category.orEmpty(),
                    build.actionName.orEmpty() + build.actionValue.orEmpty()
                )
            }
            3 -> {
                val fragment = target as ThemePreviewFragment
                val startIndex = ThemePreviewFragment.START_INDEX
                // Does nothing until the fragment reports its view ready, because the binding and
                // pager are only read after this check.
                if (fragment.isViewReady) {
                    // The pager's first child is taken to be the RecyclerView that holds the
                    // pages. If it is anything else, the whole fill step is skipped without error.
                    var item = (fragment.binding as FragmentThemePreviewBinding).pager.getChildAt(0)
                    if (item is RecyclerView) {
                        var index = 0
                        val count = item.childCount
                        // Walks only the item views attached to the RecyclerView at this moment,
                        // so pages that are not attached are left untouched.
                        while (index < count) {
                            val childAt = item.getChildAt(index)
                            if (childAt != null) {
                                val container =
                                    childAt.findViewById<LinearLayout>(R.id.viewholder_layout)
                                // The Background to show is read from the container's tag. A
                                // missing tag or one of another type yields null, and the preview
                                // views are then created without data.
                                val tag = container.tag as? Background
                                // Children are created only for an empty container, so repeated
                                // runs reuse the same four views instead of stacking duplicates.
                                // The getChildAt(0) to getChildAt(3) casts rely on this exact add
                                // order, and a mismatch makes the safe cast skip that view
                                // silently.
                                if (container.childCount == 0) {
                                    container.addView(ForYouHeaderView(childAt.context))
                                    container.addView(BackgroundPreviewView(childAt.context))
                                    container.addView(ThemePreviewView(childAt.context))
                                    container.addView(TopTrackPreviewView(childAt.context))
                                    if (tag != null) {
                                        (container.getChildAt(0) as? ForYouHeaderView)?.applyBackground(
                                            tag
                                        )
                                        (container.getChildAt(1) as? BackgroundPreviewView)?.setData(
                                            tag
                                        )
                                        (container.getChildAt(2) as? ThemePreviewView)?.setData(tag)
                                        (container.getChildAt(3) as? TopTrackPreviewView)?.setData(
                                            tag
                                        )
                                    }
                                }
                                // The header background is reapplied on every run, including the
                                // run that just created it, so a container whose tag has changed
                                // still refreshes its header. The other three previews get data
                                // only when they are created.
                                if (tag != null) {
                                    (container.getChildAt(0) as? ForYouHeaderView)?.applyBackground(
                                        tag
                                    )
                                }
                            }
                            index++
                        }
                    }
                }
            }
            4 -> {
                val firebaseMessaging = target as FirebaseMessaging
                // The second check runs only when the first one passes. The last call is made
                // while holding the instance's monitor, so the field read and the call cannot
                // interleave with other code that locks the same object.
                if (firebaseMessaging.g.a()) {
                    val booleanValue = firebaseMessaging.h(firebaseMessaging.d())
                    if (booleanValue) {
                        synchronized(firebaseMessaging) {
                            if (!firebaseMessaging.l) {
                                firebaseMessaging.g(0L)
                            }
                        }
                    }
                }
            }
            5 -> {
                (target as l_2).x()
            }
            6 -> {
                val helper = (target as d_2)
                helper.t(true)
            }
            7 -> {
                val layout = target as TextInputLayout
                // Asks the field's EditText for a new layout pass. A layout with no EditText does
                // nothing, through the safe call.
                layout.editText?.requestLayout()
            }
            8 -> {
                val activity = target as FAQActivity
                val Companion = FAQActivity.Companion
                // The toolbar and the action button's click handler are set up before any question
                // views are built.
                activity.setSupportActionBar(activity.binding.toolbar)
                activity.binding.actionButton.setOnClickListener(ClickActionListener(activity, 12))
                val arrayList = ArrayList<IntTriple>()
                // Question title resource -> display order
                val idToNumberMap = linkedMapOf(
                    2131951942 to 1,
                    2131951960 to 2,
                    2131951979 to 3,
                    2131951957 to 4,
                    2131951986 to 5,
                    2131951958 to 6,
                    2131951941 to 7,
                    2131951978 to 8,
                    2131951937 to 9,
                    2131952376 to 10,
                    2131952375 to 11,
                    2131951831 to 12,
                    2131951933 to 13,
                    2131951967 to 14,
                    2131951943 to 15
                )
                // With the intent flag set, only four questions are listed. Without it, the full
                // set is built: 12 entries, plus 1 if the process flag is set, plus 2 if the
                // equalizer check passes, so 12 to 15 in total. Each entry's third value is looked
                // up in the map through getOrder.
                if (activity.intent.getBooleanExtra(FAQActivity.PREFS_KEY, false)) {
                    arrayList.add(
                        IntTriple(2131951831, 2131231220, FAQActivity.getOrder(idToNumberMap, 2131951831))
                    )
                    arrayList.add(
                        IntTriple(2131951933, 2131231214, FAQActivity.getOrder(idToNumberMap, 2131951933))
                    )
                    arrayList.add(
                        IntTriple(2131951967, 2131231221, FAQActivity.getOrder(idToNumberMap, 2131951967))
                    )
                    arrayList.add(
                        IntTriple(2131951943, 2131231393, FAQActivity.getOrder(idToNumberMap, 2131951943))
                    )
                } else {
                    arrayList.add(
                        IntTriple(2131951942, 2131231216, FAQActivity.getOrder(idToNumberMap, 2131951942))
                    )
                    arrayList.add(
                        IntTriple(2131951960, 2131231227, FAQActivity.getOrder(idToNumberMap, 2131951960))
                    )
                    arrayList.add(
                        IntTriple(2131951979, 2131231223, FAQActivity.getOrder(idToNumberMap, 2131951979))
                    )
                    arrayList.add(
                        IntTriple(2131951957, 2131231225, FAQActivity.getOrder(idToNumberMap, 2131951957))
                    )

                    // This question is added only when the process preference flag is set, which
                    // raises the count by one.
                    if (ProcessPrefs.getInstance(AppContextHolder.context)
                            .isFlagSet()
                    ) {
                        arrayList.add(
                            IntTriple(2131951986, 2131231218, FAQActivity.getOrder(idToNumberMap, 2131951986))
                        )
                    }

                    // These two questions are added together or not at all, depending on the
                    // equalizer default check.
                    if (EqualizerPrefs.isDefaultEnabled(activity)) {
                        arrayList.add(
                            IntTriple(2131952387, 2131231222, FAQActivity.getOrder(idToNumberMap, 2131952387))
                        )
                        arrayList.add(
                            IntTriple(2131952375, 2131231219, FAQActivity.getOrder(idToNumberMap, 2131952375))
                        )
                    }

                    // The remaining eight questions are added unconditionally. Views are attached
                    // in list order, so the order of these add calls sets the on-screen sequence.
                    arrayList.add(
                        IntTriple(2131951958, 2131231215, FAQActivity.getOrder(idToNumberMap, 2131951958))
                    )
                    arrayList.add(
                        IntTriple(2131951831, 2131231220, FAQActivity.getOrder(idToNumberMap, 2131951831))
                    )
                    arrayList.add(
                        IntTriple(2131951933, 2131231214, FAQActivity.getOrder(idToNumberMap, 2131951933))
                    )
                    arrayList.add(
                        IntTriple(2131951967, 2131231221, FAQActivity.getOrder(idToNumberMap, 2131951967))
                    )
                    arrayList.add(
                        IntTriple(2131951943, 2131231393, FAQActivity.getOrder(idToNumberMap, 2131951943))
                    )
                    arrayList.add(
                        IntTriple(2131951941, 2131231211, FAQActivity.getOrder(idToNumberMap, 2131951941))
                    )
                    arrayList.add(
                        IntTriple(2131951978, 2131231224, FAQActivity.getOrder(idToNumberMap, 2131951978))
                    )
                    arrayList.add(
                        IntTriple(2131951937, 2131231217, FAQActivity.getOrder(idToNumberMap, 2131951937))
                    )
                }
                // Each entry becomes its own item view, which is created and filled before any
                // view is attached to the layout.
                val itemViews = arrayList.map { item ->
                    val itemView = FAQItemView(activity)
                    itemView.setData(item)
                    itemView
                }
                for (itemView in itemViews) {
                    activity.binding.questionsLayout.addView(itemView)
                }
                // The footer is appended after the question loop, so it always sits below the last
                // question.
                val container = activity.binding.questionsLayout
                val footer = TextView(activity)
                // A width of -1 is MATCH_PARENT, so the footer spans the layout. The height comes
                // from a dimension resource in pixels.
                footer.layoutParams =
                    LinearLayout.LayoutParams(-1, DimensionUtils.getDimenPx(activity, 2131165807))
                footer.text = activity.getString(2131952671)
                // Unit 0 means pixels, which matches getDimension because that call already
                // returns a pixel value. This keeps the size from being scaled a second time.
                footer.setTextSize(0, activity.resources.getDimension(2131166580))
                footer.gravity = 17
                // The text color is resolved from a theme attribute, so it follows the activity's
                // current theme.
                footer.setTextColor(ThemeUtils.getAttrColor(activity, 2130968916))
                container.addView(footer)
            }
            9 -> {
                // Waits until the counter has dropped to zero
                val objectCount = target as AtomicLong
                System.currentTimeMillis()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
                // Polls the counter once a second. Any value of zero or below ends the wait. An
                // interruption during sleep is only printed, so the loop keeps waiting, and the
                // thread running this stays blocked for as long as the counter stays positive.
                while (objectCount.get() > 0) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    objectCount.get()
                    try {
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
            }
            10 -> {
                val activity = target as NewUserGuideActivity
                activity.showStartPrompt()
            }
            11 -> {
                val activity = target as BRActivity
                val Companion = BRActivity.Companion
                // The keys are removed first, so the account UI refresh and the opening of the
                // backup selector both happen after the removal.
                AppPreferences.removeKeys(
                    StringUtils.concat("", "", StringDecoder.decode("", ""), "", "")
                )
                activity.updateAccountUi()
                BackupSelectorActivity.start(activity, null)
            }
            12 -> {
                val playbackManager = target as PlaybackManager
                // Reopens whatever source the player queue holds right now, passing true as the
                // second argument.
                playbackManager.openSource(playbackManager.playerQueue.source, true)
            }
            13 -> {
                val scrollRunnable = target as Aq
                Aq.a(scrollRunnable)
            }
            else -> {
                // Reached by every kind not matched above, so a wrong kind paired with a target
                // that is not a Qm fails here with ClassCastException.
                val inMobiTask = target as Qm
                Qm.c(inMobiTask)
            }
        }
    }
}
