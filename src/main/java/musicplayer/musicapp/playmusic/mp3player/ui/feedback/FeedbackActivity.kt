/*
 * Hosts the feedback screen and turns a submitted form into an email. buildConfig supplies the
 * reason list and colors, and onCreate adds FeedbackFragment once. submitFeedback builds the mail
 * body from the selected reasons, the user's text and device details, attaches photo URIs from
 * ShareProvider, launches a send intent and logs analytics. It then sets resultPending, which
 * survives recreation through stateKey and makes the next onResume show a rating prompt once.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.feedback

import text.TextHelper

import support.SupportInfo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import dev.android.player.app.business.feedback.ReasonType

import tasks.Delay

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

import java.io.File
import java.util.Locale

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.config.ShareProvider

import device.AppSettings

import app.ui.special.BaseActivity
import feedbackapi.FeedbackCallback
import feedbackconfig.FeedbackConfig
import app.feedback.ui.FeedbackFragment
import feedbackstyle.Colors
import prompt.PromptManager
import analytics.EventTracker as ToastHelper

class FeedbackActivity : BaseActivity(), FeedbackCallback {
    companion object {
        /**
         * Bundle key that links onSaveInstanceState with onCreate, so a pending prompt outlives
         * activity recreation.
         */
        val stateKey = strings.StringDecoder.i("", "")

        @JvmField
        val TAG: String = FeedbackActivity::class.java.simpleName
    }

    /**
     * When non-null, each of these files adds one more attachment URI after the user's photos.
     */
    var photoFile: File? = null
    var attachmentFile: File? = null

    /**
     * True from a submit until the next onResume consumes it; it is persisted under stateKey.
     */
    var resultPending: Boolean = false

    override fun buildConfig(): FeedbackConfig {
        // Every reason starts unchecked and keeps the array's order, which submitFeedback relies
        // on to match checked flags back to strings by index.
        val reasons: List<ReasonType> =
            resources.getStringArray(R.array.feedback_reasons).map {
                ReasonType(it, false)
            }.toList()

            val builder = FeedbackConfig.Builder()
            builder.title = strings.StringDecoder.i("", "")
            // Count is 6; the analytics switch in submitFeedback handles reason indices 0 to 5.
            builder.count = 6
            // Clearing first keeps the builder's own reasons from mixing with the array's.
            builder.reasons.clear()
            builder.reasons.addAll(reasons)
            builder.accentColor = getColor(dev.android.player.app.R.color.white)
            getColor(dev.android.player.app.R.color.black_font)
            getColor(dev.android.player.app.R.color.black)
            builder.buttonColors =
                Colors(
                    getColor(dev.android.player.app.R.color.white),
                    getColor(dev.android.player.app.R.color.white)
                )
            builder.textColor = getColor(2131100821)
            builder.backgroundColor = getColor(dev.android.player.app.R.color.white_ED)
            builder.iconColor = getColor(dev.android.player.app.R.color.white)
            Color.parseColor(strings.StringDecoder.i("", ""))
            builder.checkColor = getColor(dev.android.player.app.R.color.white)
            getDrawable(R.drawable.ic_24_check)
            return FeedbackConfig(builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // This runs only on first creation. After recreation the FragmentManager restores the
        // fragment, and adding another would stack a duplicate in the container. A failed commit
        // is logged and the container stays empty.
        if (savedInstanceState == null) {
            try {
                val fragment = FeedbackFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.containerView, fragment,
                    strings.StringDecoder.i("", "")
                )
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<View>(R.id.containerView).setBackgroundResource(R.color.b_n_background)
        N8.a_2 {
            val locale = Locale.ENGLISH
            val localizedResources = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val packageResource = packageManager.getResourcesForApplication(packageName)
                packageResource.configuration.setLocale(locale)
                packageResource.updateConfiguration(packageResource.configuration, null)
                packageResource
            } else {
                resources
            }
            localizedResources.getStringArray(R.array.feedback_reasons)
        }.c(S8.a_2.a()).a(CallbackCompletableObserver({

        }, {

        }))

        // Restores the flag so that a submit made just before recreation still triggers the
        // prompt.
        if (savedInstanceState != null) {
            resultPending =
                savedInstanceState.getBoolean(stateKey, false)
        }
    }


    override fun submitFeedback(
            content: String,
            photos: List<String>,
            reasons: ArrayList<ReasonType>
    ) {
        ToastHelper.logEvent(
            strings.StringDecoder.i("", ""),
            strings.StringDecoder.i("", "")
        )

        // A separate package Resources is set to English, so the selected reasons are written into
        // the mail in English whatever the UI language. If the lookup throws, the activity's own
        // localized resources are used instead.
        val locale = Locale.ENGLISH
        var localizedResources: Resources? = resources
        try {
            val packageResource = packageManager.getResourcesForApplication(packageName)
            localizedResources = packageResource
            val configuration = packageResource.configuration
            configuration.locale = locale
            packageResource.updateConfiguration(configuration, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Keeps each reason string whose entry at the same index is enabled, then joins them. With
        // flags [false, true, false, true, false, false], items 1 and 3 are joined. reasons must
        // be at least as long as the array; the result is null only if the resources are null.
        val reasonStr = localizedResources?.getStringArray(R.array.feedback_reasons)?.mapIndexedNotNull { index, item ->
            if (reasons[index].enabled) {
                item
            } else {
                null
            }
        }?.joinToString(strings.StringDecoder.i("", "")) { it }

        // A non-empty reason string gets a prefix and is joined after the user's text with three
        // newlines. With no reason selected, the message is just content.
        val message = (reasonStr ?: "").let { if (!it.isEmpty()) strings.StringDecoder.i("", "") + it else it }.let { if (it.isNotEmpty()) TextHelper.joinWith(content, "\n\n\n", it) else content }


        // Each photo path becomes a ShareProvider content URI that the receiving mail app can
        // open.
        val files = photos
                .map {
                    return@map ShareProvider
                            .getUri(this, File(it))
                }
                .toMutableList()

        photoFile?.also {
            files.add(ShareProvider.getUri(this, it))
        }
        attachmentFile?.also {
            files.add(ShareProvider.getUri(this, it))
        }

        val emailAddress = SupportInfo.address

        val uris = java.util.ArrayList<android.net.Uri>()


        // Stays empty if the package lookup fails, so the version line is still written, just
        // without a number.
        var versionName = ""

        try {
            versionName = strings.StringDecoder.i("", "") + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
        // Body layout: the message, three newlines, a device-info heading, then app version,
        // model, Android release, screen width and height, density, available and total memory,
        // locale and time zone, each preceded by a decoded label.
        var sb = StringBuffer()
        sb.append(message)
        sb.append("\n\n\n")
        sb.append(getString(R.string.information_about_device))
        sb.append(strings.StringDecoder.i("", "") + versionName)

        sb.append(strings.StringDecoder.i("", "") + Build.MODEL)
        sb.append(strings.StringDecoder.i("", "") + Build.VERSION.RELEASE)

        sb.append(strings.StringDecoder.i("", ""))
        sb.append(resources.displayMetrics.widthPixels.toString() + strings.StringDecoder.i("", "") + resources.displayMetrics.heightPixels)

        sb.append(strings.StringDecoder.i("", ""))
        sb.append(resources.displayMetrics.densityDpi.toString() + strings.StringDecoder.i("", ""))

        sb.append(strings.StringDecoder.i("", ""))
        // availMem and totalMem come from ActivityManager and are formatted by
        // SupportInfo.formatSize.
        val memInfo = android.app.ActivityManager.MemoryInfo()
        val am = getSystemService(strings.StringDecoder.i("", "")) as android.app.ActivityManager
        am.getMemoryInfo(memInfo)
        sb.append(strings.StringDecoder.i("", "") + SupportInfo.formatSize(memInfo.availMem) + strings.StringDecoder.i("", "") + SupportInfo.formatSize(memInfo.totalMem))

        sb.append(strings.StringDecoder.i("", ""))
        val lc = resources.configuration.locale
        sb.append(lc.language + strings.StringDecoder.i("", "") + lc.country)

        sb.append(strings.StringDecoder.i("", ""))
        val tz = java.util.TimeZone.getDefault()
        // The short standard-time name of the default zone, e.g. PST for America/Los_Angeles.
        sb.append(tz.getDisplayName(false, java.util.TimeZone.SHORT))
        sb.append(strings.StringDecoder.i("", ""))
        println(sb.toString())
        uris.addAll(files)

        // First attempt: a send intent with recipient, subject, body and attachments. It is pinned
        // to one package when AppSettings reports it installed, to another when that one is
        // available, and otherwise left open.
        try {
            val mailIntent = Intent(strings.StringDecoder.i("", ""))
            mailIntent.type = strings.StringDecoder.i("", "")
            mailIntent.putExtra(strings.StringDecoder.i("", ""), arrayOf(emailAddress))
            mailIntent.putExtra(
                strings.StringDecoder.i("", ""),
                getString(R.string.feedback_subject)
            )
            mailIntent.putExtra(strings.StringDecoder.i("", ""), sb.toString())
            mailIntent.putParcelableArrayListExtra(strings.StringDecoder.i("", ""), uris)
            AppSettings.getInstance()
            if (AppSettings.isInstalled(this)) {
                mailIntent.setPackage(strings.StringDecoder.i("", ""))
            } else {
                AppSettings.getInstance()
                if (AppSettings.isAvailable(this)) {
                    mailIntent.setPackage(strings.StringDecoder.i("", ""))
                }
            }
            // From API 24 the assignment replaces all flags with read permission, so the receiver
            // can open the content URIs; NEW_TASK is added afterwards so it is kept. Older
            // versions get the body again under a second extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                mailIntent.putExtra(strings.StringDecoder.i("", ""), sb.toString())
            }
            mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mailIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                ex.printStackTrace()
                val mailIntent = Intent(strings.StringDecoder.i("", ""))
                mailIntent.type = strings.StringDecoder.i("", "")
                mailIntent.putExtra(strings.StringDecoder.i("", ""), arrayOf(emailAddress))
                mailIntent.putExtra(
                    strings.StringDecoder.i("", ""),
                    getString(R.string.feedback_subject)
                )
                mailIntent.putExtra(strings.StringDecoder.i("", ""), sb.toString())
                mailIntent.putParcelableArrayListExtra(strings.StringDecoder.i("", ""), uris)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(mailIntent)
            } catch (ex1: ActivityNotFoundException) {
                ex1.printStackTrace()
            } catch (ex1: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Logs one analytics event per checked reason, chosen by index. Indices 0 to 3 also log a
        // second event whose value ends with the release and model; for example, release 13 and
        // model M1 give the suffix 13_M1.
        reasons.forEachIndexed { index, it ->
            if (it.enabled){
                when (index) {
                    0 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")+Build.VERSION.RELEASE+"_"+Build.MODEL
                        )
                    }
                    1 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")+Build.VERSION.RELEASE+"_"+Build.MODEL
                        )
                    }
                    2 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")+Build.VERSION.RELEASE+"_"+Build.MODEL
                        )
                    }
                    3 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")+Build.VERSION.RELEASE+"_"+Build.MODEL
                        )
                    }
                    4 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                    }
                    5 -> {
                        ToastHelper.logEvent(
                            strings.StringDecoder.i("", ""),
                            strings.StringDecoder.i("", "")
                        )
                    }
                }
            }
        }

        // Set even when no mail app started, since the exceptions above are caught, so the prompt
        // still follows when the user returns.
        resultPending = true
    }

    override fun finish() {
        super.finish()
        N8.a_2(Delay(17))
                .c(S8.a_2.a())
                .a(CallbackCompletableObserver({

                }, {

                }))
    }

    override fun onResume() {
        super.onResume()
        // Cleared before showing, so the prompt appears once per submit even if onResume runs
        // again.
        if (this.resultPending) {
            this.resultPending = false
            PromptManager.Launcher.show(PromptManager.instance, this, {
                NeedRateDialogFragment.create(this)?.also {
                    // Applications that don't implement AppLifecycle fall back to a fresh
                    // AppLifecycleCallbackImpl.
                    val app = (application as? AppLifecycle)?.appLifecycleCallback ?: AppLifecycleCallbackImpl()
                    if (app is AppLifecycleCallbackImpl && !app.isAppBackgroundState) {
                        try {
                            val fragmentManager = supportFragmentManager
                            // The dialog is skipped when the activity is finishing or destroyed or
                            // its state is already saved, because committing a dialog fragment
                            // after onSaveInstanceState throws IllegalStateException. The
                            // finishing and destroyed checks are only reached on API 17 and above.
                            if (!(
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing || isDestroyed) ||
                                                supportFragmentManager.isStateSaved)) {
                                it.show(fragmentManager, NeedRateDialogFragment::class.java.name)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }, 2)
        }
        ToastHelper.logScreen(strings.StringDecoder.i("", ""))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the read in onCreate; without it, a rotation between submit and return would
        // lose the pending prompt.
        outState.putBoolean(stateKey, this.resultPending)
    }
}
