/*
 * Maps an integer case number to one of many unrelated small jobs and runs it on a single target
 * object, which is cast to whatever type that case expects. The jobs are: binding views to their
 * generated bindings, reading fragment arguments and intent extras, building the FAQ answer view
 * that matches a question's icon, enqueueing a work chain inside a database transaction, and
 * calling a few helpers on other classes. One class serves as both a `Producer` and a no-argument
 * Kotlin function, so either kind of caller can use it. The caller must pair each `caseId` with a
 * target of the right type, or the cast throws `ClassCastException`. Cases that exist only for
 * their side effects return `Unit`.
 */
package app.dispatch10

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.WorkDatabase_Impl
import app.backup.BackupConstants
import app.dispatch4.ClickActionListener
import app.dispatch4.ClickDispatcher2
import app.faq.FaqBackupRestore2AnswerView
import app.faq.FaqBackupRestore3AnswerView
import app.faq.FaqAnswerBackupRestore4View
import app.faq.FaqBackupRestoreAnswerView
import app.faq.FaqAnswerCommonView
import app.faq.FaqAnswerEqualizerFiveBandsView
import app.faq.FaqAnswerEqualizerTenBandsView
import app.faq.FaqAnswerEqualizerView
import app.faq.FaqAnswerLyricView
import app.faq.FaqAnswerPermissionView
import app.faq.FaqAnswerScanMusicView
import app.faq.FaqAnswerSimpleView
import app.faq.FaqAnswerSongRepeatView
import app.faq.FaqAnswerStaticView
import app.faq.FaqAnswerView
import app.faq.FaqFeedbackListener
import app.faq.SongDeleteDialog
import app.function.MultiRoleFunction
import app.function2.Producer
import app.functional.TriFunction
import app.hidden.ui.HiddenItemsFragment
import app.html.HtmlText
import app.manager.songs.SongsManagerFragment
import app.nav.JumpClickListener
import app.player.service2.MediaMusicService
import app.typeface.HtmlBoldStyle
import app.typeface.TypefaceCache
import app.typeface.buildStyledText
import app.ui2.ContextClickListener
import androidx.work.impl.WorkContinuationImpl as WorkChain
import androidx.work.impl.Schedulers as WorkScheduler
import androidx.work.impl.utils.EnqueueRunnable
import bitmaps.ThemeUtils
import com.inmobi.media.Sk
import com.inmobi.media.V_2
import com.inmobi.media.Xn
import com.inmobi.media.n1_2
import dev.android.player.framework.data.model.BackupFile
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewActionHeaderBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBaseForYourComponentBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestore2Binding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestore3Binding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestore4Binding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestoreBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerEqualizerBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerEqualizerFiveBandsBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerEqualizerTenBandsBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerRepeatedlyBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.KeyboardLayoutListener
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.view.ActionHeaderInnerView
import strings.StringDecoder

/**
 * `target` is stored untyped and only cast inside `invoke`, so a wrong pairing of `target` and
 * `caseId` fails on each call, not at construction. Neither property is ever reassigned, so one
 * instance always runs the same case.
 */
class DispatchingSupplier(val target: Any?, val caseId: Int) : Producer<Any?>, () -> Any? {
    /**
     * Nothing is cached, so each call does its case's work again: a new binding, a new view, a new
     * listener or another enqueue.
     */
    override fun invoke(): Any? {
        // Only 0 through 17 have their own branch. Any other number, including a negative one,
        // falls through to `else` and casts `target` to `PlayerActivity`.
        when (caseId) {
            0 -> {
                val it = target as ActionHeaderInnerView
                // `bind` wraps the view that already exists in its generated binding class instead
                // of inflating a new layout.
                return ViewActionHeaderBinding.bind(it)
            }
            1 -> {
                val it = target as BaseForYouComponentView
                return ViewBaseForYourComponentBinding.bind(it)
            }
            2 -> {
                val it = target as HiddenItemsFragment
                // Returns null when the fragment has no activity or the activity has no intent.
                // Otherwise it returns the extra, and a missing extra reads as false.
                return it.activity?.intent?.getBooleanExtra(StringDecoder.decode("", ""), false)
            }
            3 -> {
                val it = target as EditArtistFragment
                // A fragment with no arguments bundle yields 0L through the elvis operator.
                // `Bundle.getLong` also returns 0 for an absent key, so both cases give 0L.
                return it.arguments?.getLong(EditArtistFragment.tag) ?: 0L
            }
            4 -> {
                val it = target as EditSongFragment
                // Same rule as case 3: missing arguments and a missing song id both come back as
                // 0L.
                return it.arguments?.getLong(EditSongFragment.ARG_KEY_SONG_ID) ?: 0L
            }
            5 -> {
                val it = target as com.google.firebase.sessions.api.a_2.Dependency
                // The result of `await` is thrown away, so callers of this case only get `Unit`
                // after it returns.
                it.a.await()
                return Unit
            }
            6 -> {
                val it = target as SongDeleteDialog
                // The ref starts out null and stays null when `iconResId` matches none of the
                // branches below. The fallback after the `when` relies on that.
                val faqAnswerView = Ref.ObjectRef<FaqAnswerView?>()
                // Pick the answer view that belongs to the question's icon.
                when (it.iconResId) {
                    2131231216 -> {
                        val context = it.context
                        val commonView = FaqAnswerCommonView(context)
                        val content = commonView.context.getString(2131951936)
                        // The string resource is HTML text, so it is parsed into styled text
                        // before it becomes the answer content.
                        commonView.setAnswerContent(HtmlText.parse(content, commonView.context, 0, 6))
                        faqAnswerView.element = commonView
                    }
                    2131231227 -> faqAnswerView.element = FaqAnswerPermissionView(it.context)
                    2131231223 -> faqAnswerView.element = FaqAnswerScanMusicView(it.context)
                    2131231225 -> faqAnswerView.element = FaqAnswerLyricView(it.context)
                    2131231218 -> {
                        val context = it.context
                        val equalizerView = FaqAnswerEqualizerView(context, null)
                        // The layout is inflated with `attachToParent` false and added through
                        // `addContent`, so the answer view decides where the inflated root goes.
                        val binding = ViewFaqAnswerEqualizerBinding.inflate(LayoutInflater.from(context), equalizerView, false)
                        // The binding is stored on the view before its content and listener are
                        // set, so the view's own code can reach the inflated children.
                        equalizerView.binding = binding
                        equalizerView.addContent(binding.root)
                        val jumpText = equalizerView.context.getString(2131952859)
                        equalizerView.setJumpText(jumpText)
                        val contentFormat = equalizerView.context.getString(2131951987)
                        // `formatAndTrace` gets an empty argument array, so the format string is
                        // used with nothing substituted into it. The result is then parsed as HTML
                        // like the other answers.
                        val content = MultiRoleFunction.formatAndTrace(arrayOf<Any?>(), 0, contentFormat, "", "")
                        equalizerView.setContentText(HtmlText.parse(content, equalizerView.context, 0, 6))
                        equalizerView.setOnClickJumpListener(ClickActionListener(equalizerView, 7))
                        faqAnswerView.element = equalizerView
                    }
                    2131231222 -> {
                        val context = it.context
                        val faqAnswerEqualizerTenBandsView = FaqAnswerEqualizerTenBandsView(context, null)
                        val binding = ViewFaqAnswerEqualizerTenBandsBinding.inflate(LayoutInflater.from(context), faqAnswerEqualizerTenBandsView, false)
                        // The click target is the inflated `text` child, not the answer view as a
                        // whole.
                        binding.text.setOnClickListener(ClickDispatcher2(context, 5))
                        faqAnswerEqualizerTenBandsView.addContent(binding.root)
                        faqAnswerView.element = faqAnswerEqualizerTenBandsView
                    }
                    2131231219 -> {
                        val context = it.context
                        val faqAnswerEqualizerFiveBandsView = FaqAnswerEqualizerFiveBandsView(context, null)
                        val binding = ViewFaqAnswerEqualizerFiveBandsBinding.inflate(LayoutInflater.from(context), faqAnswerEqualizerFiveBandsView, false)
                        // Same pattern as the ten-band answer, but it uses a different listener
                        // class on the same `text` child.
                        binding.text.setOnClickListener(ContextClickListener(context, 1))
                        faqAnswerEqualizerFiveBandsView.addContent(binding.root)
                        faqAnswerView.element = faqAnswerEqualizerFiveBandsView
                    }
                    2131231215 -> {
                        val context = it.context
                        val commonView = FaqAnswerCommonView(context)
                        val contentFormat = commonView.context.getString(2131951959)
                        // Same empty-argument format-then-parse route as the equalizer answer, put
                        // into a plain common view.
                        val content = MultiRoleFunction.formatAndTrace(arrayOf<Any?>(), 0, contentFormat, "", "")
                        commonView.setAnswerContent(HtmlText.parse(content, commonView.context, 0, 6))
                        faqAnswerView.element = commonView
                    }
                    2131231220 -> {
                        val context = it.context
                        val faqAnswerBackupRestore = FaqBackupRestoreAnswerView(context, null)
                        val binding = ViewFaqAnswerBackupRestoreBinding.inflate(LayoutInflater.from(context), faqAnswerBackupRestore, false)
                        // `text3` serves as the jump button, and the `hideJump` check and the
                        // click listener below both act on it.
                        val jumpButton = binding.text3
                        faqAnswerBackupRestore.binding8 = binding
                        faqAnswerBackupRestore.addContent(binding.root)
                        // The jump label is one string resource formatted with a second string
                        // resource as its argument.
                        faqAnswerBackupRestore.setJumpText(context.getString(2131952405, context.getString(2131952617)))
                        val typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.decode("", ""))
                        // One style object is shared by both step texts, built from a cached
                        // typeface, the default theme colour and a colour resolved from a theme
                        // attribute.
                        val style = HtmlBoldStyle(typeface, ThemeUtils.getDefaultThemeColor(context), ThemeUtils.resolveThemeColor(context, 2130969197), 1)
                        val step1 = context.getString(2131951934, context.getString(2131952617), context.getString(2131952516))
                        binding.text1.text = buildStyledText(step1, style)
                        val step2 = context.getString(2131951935, context.getString(2131952617), context.getString(2131952523))
                        binding.text2.text = buildStyledText(step2, style)
                        // When the context is not an `AppCompatActivity`, the button keeps the
                        // visibility it was inflated with.
                        val activity = context as? AppCompatActivity
                        if (activity != null) {
                            val hideJump = activity.intent.getBooleanExtra(StringDecoder.decode("", ""), false)
                            // The button is hidden only when the intent extra is true, and an
                            // absent extra leaves it visible.
                            jumpButton.visibility = if (!hideJump) View.VISIBLE else View.GONE
                        }
                        val jumpKey = StringDecoder.decode("", "")
                        // The listener gets the dialog's `source` together with a key, so the jump
                        // can tell where it was opened from.
                        jumpButton.setOnClickListener(JumpClickListener(it.source, jumpKey))
                        faqAnswerView.element = faqAnswerBackupRestore
                    }
                    2131231214 -> {
                        val context = it.context
                        val faqAnswerBackupRestore = FaqBackupRestore2AnswerView(context, null)
                        val binding = ViewFaqAnswerBackupRestore2Binding.inflate(LayoutInflater.from(context), faqAnswerBackupRestore, false)
                        // In this layout the jump button is `text1`, unlike the first backup
                        // answer, where it is `text3`.
                        val jumpButton = binding.text1
                        faqAnswerBackupRestore.binding6 = binding
                        faqAnswerBackupRestore.addContent(binding.root)
                        faqAnswerBackupRestore.setJumpText(context.getString(2131952405, context.getString(2131952617)))
                        val activity = context as? AppCompatActivity
                        if (activity != null) {
                            val hideJump = activity.intent.getBooleanExtra(StringDecoder.decode("", ""), false)
                            jumpButton.visibility = if (!hideJump) View.VISIBLE else View.GONE
                        }
                        val jumpKey = StringDecoder.decode("", "")
                        jumpButton.setOnClickListener(JumpClickListener(it.source, jumpKey))
                        faqAnswerView.element = faqAnswerBackupRestore
                    }
                    2131231221 -> {
                        val context = it.context
                        val faqAnswerBackupRestore = FaqBackupRestore3AnswerView(context, null)
                        val binding = ViewFaqAnswerBackupRestore3Binding.inflate(LayoutInflater.from(context), faqAnswerBackupRestore, false)
                        val jumpButton = binding.text4
                        faqAnswerBackupRestore.binding7 = binding
                        faqAnswerBackupRestore.addContent(binding.root)
                        // Each step line is a format string filled with the text of another string
                        // resource.
                        binding.text1.text = context.getString(2131951970, context.getString(2131952617))
                        binding.text2.text = context.getString(2131951971, context.getString(2131952523))
                        // The backup path constant is turned into a string and put into the third
                        // step's text.
                        binding.text3.text = context.getString(2131951969, "" + BackupConstants.GLOBAL_BACKUP_RELATIVE_PATH)
                        val activity = context as? AppCompatActivity
                        if (activity != null) {
                            val hideJump = activity.intent.getBooleanExtra(StringDecoder.decode("", ""), false)
                            jumpButton.visibility = if (!hideJump) View.VISIBLE else View.GONE
                        }
                        // The jump text is set after the visibility check here, unlike the other
                        // backup answers, where it is set before. The label itself is the same.
                        val jumpText = faqAnswerBackupRestore.context.getString(2131952405, faqAnswerBackupRestore.context.getString(2131952617))
                        faqAnswerBackupRestore.setJumpText(jumpText)
                        val jumpKey = StringDecoder.decode("", "")
                        jumpButton.setOnClickListener(JumpClickListener(it.source, jumpKey))
                        faqAnswerView.element = faqAnswerBackupRestore
                    }
                    2131231393 -> {
                        val context = it.context
                        val faqAnswerBackupRestore = FaqAnswerBackupRestore4View(context, null)
                        val binding = ViewFaqAnswerBackupRestore4Binding.inflate(LayoutInflater.from(context), faqAnswerBackupRestore, false)
                        faqAnswerBackupRestore.addContent(binding.root)
                        val typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.decode("", ""))
                        // This style passes null where the first backup answer passes a resolved
                        // theme colour, and a different trailing number.
                        val style = HtmlBoldStyle(typeface, ThemeUtils.getDefaultThemeColor(context), null, 9)
                        // All six lines are styled with the same style object, one string resource
                        // per text view.
                        binding.text1.text = buildStyledText(context.getString(2131951945), style)
                        binding.text2.text = buildStyledText(context.getString(2131951946), style)
                        binding.text3.text = buildStyledText(context.getString(2131951947), style)
                        binding.text4.text = buildStyledText(context.getString(2131951948), style)
                        binding.text5.text = buildStyledText(context.getString(2131951949), style)
                        binding.text6.text = buildStyledText(context.getString(2131951950), style)
                        faqAnswerView.element = faqAnswerBackupRestore
                    }
                    2131231211 -> faqAnswerView.element = FaqAnswerSimpleView(it.context)
                    2131231224 -> {
                        val context = it.context
                        val songRepeatView = FaqAnswerSongRepeatView(context)
                        val binding = ViewFaqAnswerRepeatedlyBinding.inflate(LayoutInflater.from(context), songRepeatView, false)
                        // Both lines take the same inner string resource as their format argument.
                        binding.firstText.text = context.getString(2131951973, context.getString(2131952619))
                        binding.secondText.text = context.getString(2131951974, context.getString(2131952619))
                        songRepeatView.addContent(binding.root)
                        faqAnswerView.element = songRepeatView
                    }
                    2131231217 -> faqAnswerView.element = FaqAnswerStaticView(it.context)
                }
                // Only a view built by a branch above gets feedback listeners. The `?.` skips them
                // when no branch matched.
                faqAnswerView.element?.clickYesListener = FaqFeedbackListener(it, true)
                // The true and false flags tell the two listeners apart as the yes and no answers
                // for the same dialog.
                faqAnswerView.element?.clickNoListener = FaqFeedbackListener(it, false)
                // A view built by this fallback has no answer content and no yes or no listeners,
                // because it is created after the listeners were assigned.
                return faqAnswerView.element ?: FaqAnswerCommonView(it.context)
            }
            7 -> {
                val it = target as LyricsEditActivity
                // A new listener is made for the activity on each call.
                return KeyboardLayoutListener(it)
            }
            8 -> {
                val it = target as BackupSelectorActivity
                // Reads the current value of the selection state held by the view model, at the
                // moment of the call.
                return it.viewModel.selection.value.playlistIds
            }
            9 -> {
                val it = target as RestoreSelectedTipsDialog
                // Null when the dialog has no arguments or the key holds no parcelable.
                return it.arguments?.getParcelable<BackupFile>(RestoreSelectedTipsDialog.ARG_FILE_KEY)
            }
            10 -> {
                val it = target as WorkChain
                val manager = it.workManagerImpl
                val ids = HashSet<String>()
                // The chain's own ids are copied into a set so that each one can be checked
                // against the ids the chain depends on.
                ids.addAll(it.ids)
                // `prerequisitesFor` collects the ids this chain waits on. If any of the chain's
                // own ids shows up among them, the chain would wait on itself.
                val prerequisiteIds = WorkChain.prerequisitesFor(it)
                var hasCycle = false
                // A chain whose own ids show up among its prerequisites is rejected.
                val iterator = ids.iterator()
                while (true) {
                    // Reached only when no id matched. For example, ids {A, B} with prerequisites
                    // {C} arrive here and the enqueue goes ahead.
                    if (!iterator.hasNext()) {
                        ids.removeAll(it.ids)
                        break
                    }
                    // With ids {A, B} and prerequisites {A, C}, A matches, the loop stops and the
                    // chain is rejected below.
                    if (prerequisiteIds.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (hasCycle) {
                    // The message is built from the chain's `toString()`.
                    throw IllegalStateException("" + it + "")
                }
                val database = manager.workDatabase
                val configuration = manager.configuration
                // The chain is written inside one transaction, so a failure in `addToDatabase`
                // leaves none of its rows stored.
                database.beginTransaction()
                val needsScheduling = try {
                    val persisted = EnqueueRunnable(it).addToDatabase()
                    // This line is reached only when `addToDatabase` returned without throwing.
                    // Without it, `endTransaction` rolls the writes back.
                    database.setTransactionSuccessful()
                    persisted
                } finally {
                    // The transaction is always ended, and an exception from `addToDatabase` still
                    // propagates after the rollback.
                    database.endTransaction()
                }
                // The schedulers run only when `addToDatabase` reported work to schedule, and only
                // after the transaction has ended, so they read work that has already been
                // committed.
                if (needsScheduling) {
                    WorkScheduler.schedule(configuration, manager.workDatabase, manager.schedulers)
                }
                return Unit
            }
            11 -> {
                val it = target as WorkDatabase_Impl
                return androidx.work.impl.model.i_2(it)
            }
            // Cases 12 to 15 each cast `target` to the named class and return the result of a
            // static function of that same class, called with it.
            12 -> return Sk.n(target as Sk)
            13 -> return V_2.b(target as V_2)
            14 -> return Xn.e(target as Xn)
            15 -> return n1_2.e(target as n1_2)
            16 -> {
                val it = target as SongsManagerFragment
                // Null when the fragment has no arguments or nothing is stored under that key.
                return it.arguments?.getSerializable(SongsManagerFragment.TAG)
            }
            17 -> {
                val it = target as MediaMusicService
                // `create()` is called on the service each time this case runs, and its result is
                // returned.
                return it.create()
            }
            else -> {
                val it = target as PlayerActivity
                // `Context.getColor` resolves a colour resource to its colour int for the
                // activity's current theme.
                return it.getColor(2131099730)
            }
        }
    }
}
