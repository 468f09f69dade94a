/*
 * Runs one-time app startup from the first created activity. It builds an engine, loads saved
 * install-referrer values from preferences and starts a referrer-client connection. It then runs a
 * Dart bundle whose arguments end with a signing-certificate hash, and publishes the engine and an
 * AnalyticsService through AnalyticsBridge before registering message-channel handlers.
 * AnalyticsBridge is shared state that later steps read back, so engine and service must be
 * assigned before the channel block and the final creation report.
 */
package app.res.ids

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Trace
import app.ads3.AdShowHandler
import app.analytics2.ActivityTracker
import app.analytics2.AnalyticsBridge
import app.analytics2.AnalyticsService
import app.analytics2.ChannelGroup
import app.analytics2.PluginChannels
import app.analytics2.SecondaryChannels
import app.bootstrap.CallbackHelper
import app.callbacks.ActivityCreatedCallback
import app.dispatch.HashTask
import app.dispatch4.FactorySupplier
import app.dispatch4.SettingsCallbacks
import app.dispatch5.InstallReferrerStore
import app.dispatch5.ReferrerListener
import app.dispatch5.ReferrerListener2
import app.dispatch5.ReferrerState
import app.dispatch5.StartupTask
import app.feedback.MultiActionHandler
import app.flags.ActionDispatcher
import app.function.MultiRoleFunction
import app.helpers.TaggedCallback
import app.prefs.MultiTypeCallback
import app.storage.SongHandler
import app.thread.InvokeThread
import app.util4.ConfigurableFunction
import app.util4.MidiLoader
import dev.android.player.framework.base.BaseActivityLifecycle
import io.flutter.embedding.engine.a_2
import io.flutter.plugin.platform.j_2
import java.util.Objects
import app.referrer.ReferrerClient
import startup.StartupTasks
import strings.StringDecoder

class AppInitializer : BaseActivityLifecycle() {
    /**
     * Becomes true only after the whole sequence completes. If a throwable escapes, such as the
     * one rethrown from the bundle run, it stays false and the next created activity repeats
     * everything, including building a new engine.
     */
    var initialized = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!initialized) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")

            val app = activity.application
            val excluded = AdShowHandler.excludedActivities
            val callback = AdShowHandler.adListener
            AnalyticsBridge.application = app
            val factory = j_2()
            val engine = a_2(app, null, factory, true, false)

            val config = za.b_2.a()
            val bundlePath = config.a.d.b
            val libPath = StringDecoder.decode("", "")
            val entry = Ca.a_2.b_2(bundlePath, libPath)

            val refAttrLazy = InstallReferrerStore.reporterLazy
            val refKey = InstallReferrerStore.referrerKey

            try {
                val appCtx = app.applicationContext

                // The three stored values are copied into InstallReferrerStore before
                // ReferrerState.apply and restore run, so those calls see them. A missing key
                // gives -1 or an empty string, and a null string is turned into "".
                InstallReferrerStore.buFlag = InstallReferrerStore.prefs(appCtx).getInt("bu_flag", -1)
                InstallReferrerStore.flReferrer = InstallReferrerStore.prefs(appCtx).getString("fl_referrer", "") ?: ""
                InstallReferrerStore.flMetaReferrer = InstallReferrerStore.prefs(appCtx).getString("fl_meta_referrer", "") ?: ""
                ReferrerState.apply(InstallReferrerStore.flReferrer, InstallReferrerStore.flMetaReferrer)
                InstallReferrerStore.restore(appCtx)

                // Only a saved bu_flag together with a non-empty fl_referrer takes this branch,
                // and only here is the lazy reporter forced. For example, bu_flag -1 with a
                // non-empty referrer still goes to the else branch.
                if (InstallReferrerStore.buFlag != -1 && InstallReferrerStore.flReferrer.isNotEmpty()) {
                    val reporter = refAttrLazy.value
                    val fbClient = ReferrerClient(appCtx)
                    fbClient.connect(ReferrerListener(fbClient, reporter, refKey, appCtx))
                } else {
                    // When referrerKey is non-empty, a stored campaign becomes the "campaign" user
                    // property and StartupTask is started on its own thread. A failure while
                    // reading the campaign is printed and does not stop the thread from starting.
                    // The ReferrerListener2 connection below runs whether refKey is empty or not.
                    if (refKey.isNotEmpty()) {
                        try {
                            val campaign = InstallReferrerStore.prefs(appCtx).getString("fl_meta_campaign", "") ?: ""
                            if (campaign.isNotEmpty()) {
                                AnalyticsBridge.setUserProperty(appCtx, "campaign", campaign)
                            }
                        } catch (e: Exception) { e.printStackTrace() }

                        val buCb = StartupTask(appCtx, 0)
                        InvokeThread(buCb).start()
                    }

                    val helper = ReferrerClient(appCtx)
                    helper.connect(ReferrerListener2(helper, appCtx))
                }
            } catch (e: Exception) { e.printStackTrace() }

            // Assigned after the referrer block whether or not that block threw, since its
            // exceptions are caught and printed.
            val featureFlag = FactorySupplier(15)
            ReferrerState.factory = featureFlag

            // This is a new list, so appending the hash leaves AdShowHandler.excludedActivities
            // unchanged. Two excluded entries give three arguments, with the hash last.
            val singleEntrypointArgs = excluded.toMutableList()

            // Hash of the first signing certificate, "-1" when none can be read
            val sigHash = try {
                val pm = app.packageManager
                // Only the first element of the signatures array is used, as the decimal string of
                // its hashCode. A null or empty array falls through to "-1".
                val info = pm.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
                info.signatures?.firstOrNull()?.hashCode()?.toString() ?: "-1"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "-1"
            }
            singleEntrypointArgs.add(sigHash)

            // Start the Dart entrypoint unless the executor is already running one
            val dartExecutor = engine.c
            if (!dartExecutor.e) {
                Ra.a_2.b("")
                try {
                    Objects.toString(entry)
                    dartExecutor.a.runBundleAndSnapshotFromLibrary(entry.a, entry.c, entry.b, dartExecutor.b, singleEntrypointArgs)
                    // The flag is set only after the run returns normally, so a throwing run
                    // leaves it false.
                    dartExecutor.e = true
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        e.addSuppressed(suppressed)
                    }
                    throw e
                }
                Trace.endSection()
            }

            // The channel block below reads the engine back from AnalyticsBridge, so it must be
            // assigned before that block.
            AnalyticsBridge.engine = engine
            AnalyticsBridge.resolver = callback
            StringDecoder.decode("", "")
            val service = AnalyticsService(dartExecutor)
            AnalyticsBridge.service = service
            // Later activities' lifecycle events reach the service through this tracker. The
            // current activity's creation is reported explicitly at the end instead.
            app.registerActivityLifecycleCallbacks(ActivityTracker(service))

            // Register the platform message channels on the engine's executor
            val messenger = AnalyticsBridge.engine?.c
            // The whole block is skipped when no engine was published on the bridge.
            if (messenger != null) {
                val entrypointClass = StringDecoder.decode("", "")
                val entrypointCodec = ChannelGroup.codec()
                // Each of the twelve registrations pairs a decoded name with a codec and a handler
                // built with an integer argument. Six registrations use ChannelGroup.codec(),
                // called again each time, four use PluginChannels.codec, and two use
                // SecondaryChannels.codec.
                Na.b_2<Any?>(messenger, entrypointClass, entrypointCodec, null).b(HashTask(24))
                val featureFlag2 = StringDecoder.decode("", "")
                val dartExecutorCallbacks = ChannelGroup.codec()
                Na.b_2<Any?>(messenger, featureFlag2, dartExecutorCallbacks, null).b(MultiRoleFunction(23))
                val resultCallback = StringDecoder.decode("", "")
                val uiDispatcher = ChannelGroup.codec()
                Na.b_2<Any?>(messenger, resultCallback, uiDispatcher, null).b(MultiActionHandler(22))
                val linkView = StringDecoder.decode("", "")
                val colorConsumer = ChannelGroup.codec()
                Na.b_2<Any?>(messenger, linkView, colorConsumer, null).b(TaggedCallback(16))
                val iconProperties = StringDecoder.decode("", "")
                val boolSupplier = ChannelGroup.codec()
                Na.b_2<Any?>(messenger, iconProperties, boolSupplier, null).b(ConfigurableFunction(16))
                val itemTitleStyle = StringDecoder.decode("", "")
                val actionsCallback = ChannelGroup.codec()
                Na.b_2<Any?>(messenger, itemTitleStyle, actionsCallback, null).b(MidiLoader(19))
                val featureFlag3 = StringDecoder.decode("", "")
                Na.b_2<Any?>(messenger, featureFlag3, PluginChannels.codec, null).b(SongHandler(21))
                val entryPredictedText = StringDecoder.decode("", "")
                val screenIntentBuilder = PluginChannels.codec
                Na.b_2<Any?>(messenger, entryPredictedText, screenIntentBuilder, null).b(CallbackHelper(22))
                val pkgForClassMap = StringDecoder.decode("", "")
                val viewRegistry = PluginChannels.codec
                Na.b_2<Any?>(messenger, pkgForClassMap, viewRegistry, null).b(MultiTypeCallback(19))
                val notifier = StringDecoder.decode("", "")
                val presenter = PluginChannels.codec
                Na.b_2<Any?>(messenger, notifier, presenter, null).b(StartupTasks(15))
                val preInitializer = StringDecoder.decode("", "")
                val settings = SecondaryChannels.codec
                Na.b_2<Any?>(messenger, preInitializer, settings, null).b(ActionDispatcher(28))
                val effectHandler = StringDecoder.decode("", "")
                val appWidgetManager = SecondaryChannels.codec
                Na.b_2<Any?>(messenger, effectHandler, appWidgetManager, null).b(SettingsCallbacks(26))
            }

            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val svc = AnalyticsBridge.service
            // Nothing is reported when the bridge holds no service.
            if (svc != null) {
                val actName = activity.javaClass.simpleName
                StringDecoder.decode("", "")
                // The flag is true when the activity is being recreated from saved state and false
                // on a fresh launch.
                svc.invokeWithFlag(actName, savedInstanceState != null, ActivityCreatedCallback(1))
            }

            // Set last, so it is only reached when every earlier step either succeeded or had its
            // exception caught.
            initialized = true
        }
    }
}
