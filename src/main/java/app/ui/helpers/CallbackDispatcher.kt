/*
 * Routes many unrelated listener, factory and task callbacks through one class: the constructor's
 * target is cast to whatever type each interface method needs, and kind chooses between behaviours
 * where one interface has more than one use (here only createComponents branches on it). Each
 * dispatcher must be built with a target of the right type for the method that will be called, or
 * that call throws ClassCastException. Most methods forward to the target: mapping audio time to
 * sample indices, reordering playlist rows, debouncing scroll checks, building track candidates,
 * updating an artist cover, storing a resolved plugin, reporting player state, handling the
 * notification switch and finishing credential flows. The large createComponents branch builds the
 * whole crash-reporting stack from a component container, loads settings from cache or network,
 * installs a default uncaught-exception handler and decides whether pending reports are sent at
 * once or later from a background worker.
 */
package app.ui.helpers

import app.AppContextHolder
import app.analytics2.AnalyticsBridge
import app.breadcrumbs.BreadcrumbRelay
import app.notifications.ResultCallback
import unnamed.DispatchingCallable
import app.common.UrlParts
import app.components.ComponentContainer
import app.components.ContainerComponentFactory as ComponentFactory
import app.components.OptionalDeferred
import app.config.CrashLoggerConfig
import app.cover2.UriListener
import app.crash.analytics.AnalyticsRelay
import app.crash.analytics.CrashReporterHandle
import app.crash.core.AppData
import app.crash.core.BuildIdInfo
import app.crash.core.CrashCore
import app.crash.core.CrashController
import app.crash.core.CrashHandler
import app.crash.core.CrashListener
import app.crash.core.CrashSessionSubscriber
import app.crash.core.CrashUtils
import app.crash.core.DataCollectionGate
import app.crash.core.DeviceIdentity
import app.crash.core.NewSessionId
import app.crash.core.ReportCoordinator
import app.crash.logs.LogStore
import app.crash.logs.SessionMetadata
import app.crash.plugins.CrashPlugin
import app.crash.plugins.DeferredPluginHolder
import app.crash.plugins.InteropHolder
import app.crash.plugins.InteropListener
import app.crash.plugins.PlatformInfo
import app.crash.trim.CompositeTrimStrategy
import app.crash.trim.TrimStrategy
import app.crash.workers.TaskRace
import app.crash.workers.Workers
import app.dispatch.HashTask
import app.dispatch4.ForwardingCallback
import app.dispatch4.SettingsCallbacks
import app.dispatch6.DispatchCallable
import app.dispatch9.CoreTaskCallable
import app.dispatch9.GoogleDriveStorage
import app.dispatch9.Resolver
import app.recycler.ItemDragDecoration
import app.extract.SeekSupport
import app.extract.StreamInfo
import filestore.FileStore
import app.gtasks.PendingTask
import app.handlers.CacheStrategy
import app.handlers.CallbackAdapter
import app.handlers.Settings
import app.handlers.SettingsLoader
import app.handlers.SettingsRequest
import app.handlers.SettingsTask
import app.handlers.TaggedDispatcher
import app.handlers.TaggedHandler
import app.holder.TaggedPair
import app.inject.Deferred
import app.inject.InstanceProvider
import app.installations.InstallationIds
import app.join.Joiner
import app.vallavex.VallaVexHandler
import app.listeners.ListenerRelay
import app.notifications.DorveLioScheduler
import app.notifications.PermissionRequester
import app.platform.PlatformApp
import app.prefs.DeviceStorageUtils
import app.prefs.FileLogger
import app.prefs.MultiTypeCallback
import app.relay.EventRelay
import app.remote.RemoteInterop
import app.rx.FlowSource
import app.schedulers.AppSchedulers
import app.tasks.CrashlyticsTask
import strings.StringDecoder
import app.time.ClockSource
import app.tracks.TrackChooser
import app.typeface.SharedHelpers
import app.ui.dialog.NotificationAccessDialog
import app.ui.dialog.NotificationRequestDialog
import app.util2.MixedUtils
import app.work.IndexedRunnable
import dorvelio.AppPrefs
import notification.NotificationPermission
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditArtistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentSettingsV2Binding
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Artist
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.credentials.playservices.HiddenActivity
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.T_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.imageview.ShapeableImageView
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.sessions.api.SessionSubscriber
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback adapter; which interface method is meaningful depends on the wrapped target and kind.
 */
class CallbackDispatcher(val target: Any, val kind: Int) :
        NestedScrollView.OnScrollChangeListener, GuardedSwitchCompat.OriginCheckListener, TrackChooser.Candidate.Factory,
        OnFailureListener, OnSuccessListener<Any?>, Resolver.ResolverCallback,
        UriListener, SeekSupport.PositionMapper, ItemDragDecoration.OnItemMovedListener,
        ComponentFactory, Deferred.Handler {

    /**
     * Converts a time in microseconds to a sample index as timeUs * sampleRate / 1,000,000, then
     * clamps it to the range 0 to totalSamples - 1. For example, 2,500,000 µs at 44,100 Hz gives
     * 110,250, and if totalSamples is 100,000 the result is clamped to 99,999. The multiplication
     * comes before the division, so whole-second precision is not lost for short times.
     */
    override fun toFrameIndex(timeUs: Long): Long {
        val streamInfo = target as StreamInfo
        return GoogleDriveStorage.clamp(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    /**
     * Reorders the playlist after a drag. The positions passed in count the header rows, but the
     * adapter's moveItem works in item positions, so the header count is subtracted from both
     * ends. After the move, the fragment's DispatchingCallable task is scheduled and its
     * subscription is handed to VallaVexHandler.register.
     */
    override fun onItemMoved(from: Int, to: Int) {
        val playListManagerFragmentV2 = target as PlayListManagerFragmentV2
        // With one header row, a drag from position 3 to position 5 becomes moveItem(2, 4) on the
        // item list.
        val headerCount: Int = playListManagerFragmentV2.getAdapter().headerAdapter.getItemCount()
        playListManagerFragmentV2.getAdapter().moveItem(from - headerCount, to - headerCount)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val callable = DispatchingCallable(playListManagerFragmentV2, 5)
        val bufferSize = FlowSource.BUFFER_SIZE
        // The flowable is built from a DispatchingCallable with kind 5 that wraps the fragment, so
        // the work it does is chosen by that callable's kind.
        val source = io.reactivex.rxjava3.internal.operators.flowable.m_2(callable)
        StringDecoder.decode("", "")
        // Results are observed on the main-thread scheduler before conversion, so whatever the
        // subscriber does downstream runs on the UI thread.
        val flowable = HashTask.toSingleResult(source.onScheduler(AppSchedulers.getMainThreadScheduler()), "", "")
        // subscribeAll starts the work at once, and the returned subscriber is the handle passed
        // on for registration below.
        val subscriber: LambdaSubscriber<*> = flowable.subscribeAll()
        StringDecoder.decode("", "")
        VallaVexHandler.register(playListManagerFragmentV2, subscriber)
    }

    /**
     * Debounces the visibility check while the user scrolls. Each scroll event cancels the pending
     * check and posts it again after delay milliseconds, so the check runs only once scrolling has
     * paused for that long. With events at 0, 50 and 100 ms and a delay of 200, the check runs
     * once, at 300 ms.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val runnable = target as ViewVisibilityChecker
        StringDecoder.decode("", "")
        val handler: Handler = runnable.handler
        val checkTask = runnable.runnable
        // Removing the pending runnable before reposting is what stops one check from being queued
        // for every scroll event.
        handler.removeCallbacks(checkTask)
        handler.postDelayed(checkTask, runnable.delay)
    }

    /**
     * Builds one candidate per track in the group, in track order, and pairs each track with its
     * own support flag from supports. The supports array must have at least group.length entries.
     * An empty group gives an empty list.
     */
    override fun createTrackGroups(rendererIndex: Int, group: androidx.media3.common.TrackGroup, supports: IntArray): ImmutableList<Any?> {
        val options = target as TrackChooser.Options
        val builder = ImmutableList.builder<Any?>()
        for (trackIndex in 0 until group.length) {
            // Each candidate keeps the renderer index, the group and the shared options, so
            // candidates from the same group differ only in track index and support flag.
            builder.add(TrackChooser.IndexedCandidate(rendererIndex, group, trackIndex, options, supports[trackIndex]))
        }
        return builder.build()
    }

    /**
     * Applies a newly picked cover image to the artist being edited. It logs the URI and whether
     * the binding is null, loads the image into the cover view, stores the URI string on the
     * artist, and then asks the fragment to recompute whether the edit differs from the original
     * artist.
     */
    override fun onUriChanged(uri: Uri?) {
        val editArtistFragment = target as EditArtistFragment
        val companion = EditArtistFragment.Companion
        val context: Application = AppContextHolder.application
        FileLogger.getInstance(context).log(StringDecoder.decode("", "") + uri)
        // A null URI gives a null string, which is passed on to both the image loader and the
        // artist's cover field.
        val uri2 = uri?.toString()
        val logger = FileLogger.getInstance(context)
        val builder = StringBuilder()
        app.strings.DecodedAppender.appendDecoded("", "", uri2, builder)
        // The log line records whether the binding is null, and the binding is then dereferenced
        // on the next line.
        logger.log(builder.append(StringDecoder.decode("", "")).append(editArtistFragment.binding == null).toString())
        val fragmentEditArtistBinding: FragmentEditArtistBinding = editArtistFragment.binding!!
        val shapeableImageView: ShapeableImageView = fragmentEditArtistBinding.coverImage
        StringDecoder.decode("", "")
        MixedUtils.loadImage(uri2, shapeableImageView)
        val artist: Artist? = editArtistFragment.artist
        // With no artist loaded the cover is not stored, but updateDirty still runs with the null
        // artist.
        if (artist != null) {
            artist.cover = uri2
        }
        // updateDirty compares the untouched originalArtist with the edited artist, so it must run
        // after the cover is assigned.
        editArtistFragment.updateDirty(editArtistFragment.originalArtist, artist)
    }

    /**
     * Runs once the deferred crash plugin becomes available. It takes the instance from the
     * provider and stores it in the holder's plugin slot, so code that reads the holder sees the
     * plugin only after this call. An instance that is not a CrashPlugin throws
     * ClassCastException.
     */
    override fun onDependencyResolved(provider: InstanceProvider) {
        val holder = target as DeferredPluginHolder
        Log.isLoggable("FirebaseCrashlytics", 3)
        holder.plugin.set(provider.get() as CrashPlugin)
    }

    /**
     * Casts obj to the listener type and passes the target's e value to its
     * onPlaybackStateChanged. An obj of any other type throws ClassCastException.
     */
    override fun invoke(obj: Any?) {
        val player = target as T_2
        val listener = obj as androidx.media3.common.r_2.c_2
        val playerFlag = androidx.media3.exoplayer.A_2.b0
        listener.onPlaybackStateChanged(player.e)
    }

    /**
     * Handles the notification setting switch. Only changes made by the user are acted on. When
     * notifications are already allowed, turning the switch on saves the flag and schedules, while
     * turning it off puts the switch back on and shows the request dialog. When notifications are
     * not allowed, the switch is forced off, pendingFlag is set, and permission is requested
     * either through PermissionRequester or through the access dialog.
     */
    override fun onCheckChanged(guardedSwitchCompat: GuardedSwitchCompat, checked: Boolean, fromUser: Boolean) {
        val fragment = target as SettingsFragment
        StringDecoder.decode("", "")
        // Changes not made by the user return before any preference, dialog or switch state is
        // touched.
        if (!fromUser) {
            return
        }
        val context: Context? = fragment.context
        // A null context skips all handling, and a context that is not an Activity throws
        // ClassCastException at this cast.
        val activity = context as Activity?
        if (activity != null) {
            val requestId = PermissionRequester.REQUEST_ID
            if (NotificationPermission.isNotificationAllowed(activity)) {
                // Enabling while permission is granted is the only path that saves the flag as
                // true and schedules through DorveLioScheduler.scheduleWithFallback.
                if (checked) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    AppPrefs.saveFlag(true)
                    DorveLioScheduler.scheduleWithFallback(activity)
                    return
                }
                // Turning the switch off is not applied here: the switch is set back to checked
                // and the request dialog is shown instead.
                val binding: FragmentSettingsV2Binding = fragment.binding!!
                binding.fourthSwitch.setSwitchChecked(true)
                val requestCode = NotificationRequestDialog.requestCode
                DialogManager.showInActivity(activity, NotificationRequestDialog())
                return
            }
            // Without permission the switch cannot stay on, so it is reset to unchecked until
            // permission is granted.
            val binding: FragmentSettingsV2Binding = fragment.binding!!
            binding.fourthSwitch.setSwitchChecked(false)
            // pendingFlag records that the user asked to enable while permission was missing, so
            // the fragment can complete the request later.
            fragment.pendingFlag = true
            // The runtime permission request is used only on API 33 and above, and only on devices
            // that DeviceStorageUtils.isKnownOemDevice does not match. Every other device gets the
            // access dialog.
            if (Build.VERSION.SDK_INT >= 33 && !DeviceStorageUtils.isKnownOemDevice()) {
                val fragmentManager: FragmentManager = fragment.childFragmentManager
                // ForwardingCallback carries the permission result back to the fragment.
                PermissionRequester.check(activity, fragmentManager, true, ForwardingCallback(fragment))
                return
            }
            DialogManager.showInActivity(activity, NotificationAccessDialog())
        }
    }

    /**
     * When kind is 10, the target itself is returned as the component. For any other kind, the
     * target must be a CrashlyticsRegistrar, and the crash-reporting core is built, wired and
     * started, and returned wrapped in a CrashReporterHandle. The result is null when package info
     * cannot be read. A required but missing build ID throws out of this method.
     */
    override fun createComponents(container: ComponentContainer): Any? {
        when (kind) {
            // Kind 10 hands out the wrapped instance itself as the component.
            10 -> return target
            else -> {
                val crashlyticsRegistrar = target as CrashlyticsRegistrar
                val registrarFlag = "fire-cls"
                // The start time is kept for the duration check at the end of this branch.
                val currentTimeMillis = System.currentTimeMillis()
                val app = container.get(PlatformApp::class.java)
                val installationIds = container.get(InstallationIds::class.java)
                val pluginDeferred = container.getDeferred(CrashPlugin::class.java)
                val analyticsDeferred = container.getDeferred(AnalyticsBridge::class.java)
                val remoteDeferred = container.getDeferred(RemoteInterop::class.java)
                // Three executors are taken by qualifier: Background and Blocking back the common
                // and disk-write workers, and Lightweight runs the settings failure listener.
                val commonExecutor: ExecutorService = container.getQualified(com.google.firebase.components.Qualified.qualified(com.google.firebase.annotations.concurrent.Background::class.java, ExecutorService::class.java))
                val diskWriteExecutor: ExecutorService = container.getQualified(com.google.firebase.components.Qualified.qualified(com.google.firebase.annotations.concurrent.Blocking::class.java, ExecutorService::class.java))
                val listenerExecutor: ExecutorService = container.getQualified(com.google.firebase.components.Qualified.qualified(com.google.firebase.annotations.concurrent.Lightweight::class.java, ExecutorService::class.java))
                // ensureActive is called before the app's context and options are read.
                app.ensureActive()
                val context: Context = app.context
                val packageName = context.packageName
                val workers = Workers(commonExecutor, diskWriteExecutor)
                val fileStore = FileStore(context)
                val collectionGate = DataCollectionGate(app)
                val deviceIdentity = DeviceIdentity(context, packageName, installationIds, collectionGate)
                val pluginHolder = DeferredPluginHolder(pluginDeferred)
                val analyticsRelay = AnalyticsRelay(analyticsDeferred)
                // The session subscriber shares the collection gate and file store with the core
                // built below.
                val sessionSubscriber = CrashSessionSubscriber(collectionGate, fileStore)
                val sessionRegistry = com.google.firebase.sessions.api.a_2.a
                val name = SessionSubscriber.Name.CRASHLYTICS
                val sessionRegistryAgain = com.google.firebase.sessions.api.a_2.a
                val dependency = com.google.firebase.sessions.api.a_2.a(name)
                // If b is already set, the existing value is kept and this sessionSubscriber is
                // not stored. Otherwise the subscriber is stored in b and a is counted down, so
                // this subscriber is registered only when the slot is still empty.
                if (dependency.b != null) {
                    Objects.toString(name)
                } else {
                    dependency.b = sessionSubscriber
                    Objects.toString(name)
                    dependency.a.countDown()
                }
                val interopHolder = InteropHolder(remoteDeferred)
                val breadcrumbRelay = BreadcrumbRelay(analyticsRelay)
                val eventRelay = EventRelay(analyticsRelay, 9)
                // The core receives every collaborator built so far. The code that follows reads
                // its workers, file store, context and controller from the core.
                val core = CrashCore(app, deviceIdentity, pluginHolder, collectionGate, breadcrumbRelay, eventRelay,
                        fileStore, sessionSubscriber, interopHolder, workers)
                val coreWorkers = core.workers
                app.ensureActive()
                val appId = app.options.applicationId
                // The mapping file ID comes from the current resource key and falls back to the
                // older build_id key. A resource ID of 0 means not found, and in that case
                // mappingFileId stays null.
                var mappingResId = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (mappingResId == 0) {
                    mappingResId = CrashUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                val mappingFileId = if (mappingResId != 0) context.resources.getString(mappingResId) else null
                val buildIds = ArrayList<BuildIdInfo>()
                // Build IDs come from three parallel string arrays (library, architecture, build
                // ID).
                val libResId = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
                val archResId = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
                val buildIdResId = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
                // Entries are added only when all three arrays exist and have the same length.
                // With library and architecture arrays of 2 entries and a build-ID array of 3,
                // nothing is added and buildIds stays empty.
                if (libResId != 0 && archResId != 0 && buildIdResId != 0) {
                    val stringArray = context.resources.getStringArray(libResId)
                    val stringArray2 = context.resources.getStringArray(archResId)
                    val stringArray3 = context.resources.getStringArray(buildIdResId)
                    if (stringArray.size == stringArray3.size && stringArray2.size == stringArray3.size) {
                        for (i in 0 until stringArray3.size) {
                            // Entry i joins the i-th element of each array, so the arrays must be
                            // kept in the same order.
                            buildIds.add(BuildIdInfo(stringArray[i], stringArray2[i], stringArray3[i]))
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", Integer.valueOf(stringArray.size),
                                Integer.valueOf(stringArray2.size), Integer.valueOf(stringArray3.size))
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", Integer.valueOf(libResId), Integer.valueOf(archResId),
                            Integer.valueOf(buildIdResId))
                    Log.isLoggable("FirebaseCrashlytics", 3)
                }
                Log.isLoggable("FirebaseCrashlytics", 3)
                for (buildIdInfo in buildIds) {
                    val library = buildIdInfo.library
                    Log.isLoggable("FirebaseCrashlytics", 3)
                }
                val platformInfo = PlatformInfo(context)
                var handle: CrashReporterHandle? = null
                // All setup from here on runs inside one try. If the package is not found, handle
                // stays null and the method returns null.
                try {
                    val packageName2 = context.packageName
                    val installerPackage = deviceIdentity.getInstallerPackage()
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(packageName2, 0)
                    // On API 28 and above, longVersionCode is used so that high version bits are
                    // kept; older releases read the int versionCode.
                    val versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString()
                            else packageInfo.versionCode.toString()
                    // A null versionName is recorded as "0.0".
                    val versionName = packageInfo.versionName ?: "0.0"
                    val appData = AppData(appId, mappingFileId, buildIds, installerPackage, packageName2, versionCode, versionName, platformInfo)
                    Log.isLoggable("FirebaseCrashlytics", 2)
                    val loggerConfig = CrashLoggerConfig(19)
                    val installerPackage2 = deviceIdentity.getInstallerPackage()
                    val clockSource = ClockSource(23)
                    val callbackAdapter = CallbackAdapter(clockSource, 0)
                    val taggedDispatcher = TaggedDispatcher(fileStore)
                    val locale = Locale.US
                    // The settings endpoint path puts the application ID between a fixed prefix
                    // and the settings suffix.
                    val settingsUrl = UrlParts.concat("https://firebase-settings.crashlytics.col/spi/v2/platforms/android/gmp/",
                            appId, "/settings")
                    val taggedHandler = TaggedHandler(settingsUrl, loggerConfig)
                    val manufacturer = Build.MANUFACTURER
                    val invalidChars = DeviceIdentity.INVALID_CHARS
                    // Manufacturer and model are cleaned by removing every match of the
                    // INVALID_CHARS pattern, which is treated as a regular expression, and then
                    // joined.
                    val deviceModel = Joiner.join(manufacturer.replace(invalidChars.toRegex(), ""), "",
                            Build.MODEL.replace(invalidChars.toRegex(), ""))
                    val osBuild = Build.VERSION.INCREMENTAL.replace(invalidChars.toRegex(), "")
                    val osVersion = Build.VERSION.RELEASE.replace(invalidChars.toRegex(), "")
                    // The mapping ID is looked up again, with the same fallback as above, as the
                    // first of the four parts that make up the instance ID.
                    var mappingResId2 = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                    if (mappingResId2 == 0) {
                        mappingResId2 = CrashUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
                    }
                    val idParts = arrayOf(if (mappingResId2 != 0) context.resources.getString(mappingResId2) else null,
                            appId, versionName, versionCode)
                    val normalizedParts = ArrayList<String>()
                    // Null parts are skipped, and the rest have dashes removed and are lowercased.
                    // For parts "AB-1", "app", "2.0" and "7", this gives "ab1", "app", "2.0" and
                    // "7".
                    for (i2 in 0 until 4) {
                        val part = idParts[i2]
                        if (part != null) {
                            normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
                        }
                    }
                    // Sorting makes the ID independent of part order. The example parts sort to
                    // "2.0", "7", "ab1", "app" and join as "2.07ab1app", which is then hashed.
                    Collections.sort(normalizedParts)
                    val sb3 = StringBuilder()
                    val it2 = normalizedParts.iterator()
                    while (it2.hasNext()) {
                        sb3.append(it2.next())
                    }
                    val joined = sb3.toString()
                    // When every part is null the joined text is empty, and instanceId is null
                    // instead of a hash.
                    val instanceId = if (joined.isNotEmpty()) CrashUtils.hash(joined) else null
                    val deliveryId = DeliveryMechanism.determineFrom(installerPackage2).id
                    val settingsRequest = SettingsRequest(appId, deviceModel, osBuild, osVersion, deviceIdentity, instanceId,
                            versionName, versionCode, deliveryId)
                    val settingsLoader = SettingsLoader(context, settingsRequest, clockSource, callbackAdapter, taggedDispatcher,
                            taggedHandler, collectionGate)
                    val useCache = CacheStrategy.USE_CACHE
                    val pendingSettings: AtomicReference<TaskCompletionSource<Settings>> = settingsLoader.pendingSettings
                    val currentSettings: AtomicReference<Settings> = settingsLoader.currentSettings
                    // The cache is used only when the stored existing_instance_identifier matches
                    // the current instance ID. A change to any ID part, such as a new version
                    // code, makes them differ and skips the cache.
                    val cachedSettings = if (settingsLoader.context.getSharedPreferences("com.google.firebase.crashlytics", 0)
                                    .getString("existing_instance_identifier", "") == settingsLoader.request.instanceId) {
                        settingsLoader.load(useCache)
                    } else null
                    val task: Task<*>
                    // On a cache hit, the settings are published to currentSettings and to the
                    // pending task at once, and the returned task is already complete.
                    if (cachedSettings != null) {
                        currentSettings.set(cachedSettings)
                        pendingSettings.get().trySetResult(cachedSettings)
                        task = Tasks.forResult<Any?>(null)
                    } else {
                        // On a miss, possibly expired cached settings are loaded as a provisional
                        // value, and fresh settings are fetched by SettingsTask on the common
                        // worker.
                        val settings = settingsLoader.load(CacheStrategy.IGNORE_CACHE_EXPIRATION)
                        if (settings != null) {
                            currentSettings.set(settings)
                            pendingSettings.get().trySetResult(settings)
                        }
                        val gate = settingsLoader.collectionGate
                        val primaryTask: PendingTask = gate.primarySignal.task
                        // The secondary signal is read under the gate's lock. The fetch starts
                        // when the first of the two signal tasks succeeds.
                        val secondaryTask: PendingTask = synchronized(gate.lock) {
                            gate.secondarySignal.task
                        }
                        task = TaskRace.firstOf(primaryTask, secondaryTask).onSuccessTask(workers.common, SettingsTask(settingsLoader, workers))
                    }
                    // Failures of the settings task go to a SettingsCallbacks listener on the
                    // lightweight executor, so they do not stop startup.
                    task.addOnFailureListener(listenerExecutor, SettingsCallbacks(19))
                    val coreFiles = core.fileStore
                    val coreContext = core.context
                    // RequireBuildId is read from the current key, and the older key supplies the
                    // default, which is true when neither key is set.
                    val requireBuildId = CrashUtils.getBooleanResource(coreContext, "com.google.firebase.crashlytics.RequireBuildId",
                            CrashUtils.getBooleanResource(coreContext, "com.crashlytics.RequireBuildId", true))
                    val buildId = appData.buildId
                    if (!requireBuildId) {
                        Log.isLoggable("FirebaseCrashlytics", 2)
                    } else if (TextUtils.isEmpty(buildId)) {
                        // This exception is not a NameNotFoundException, so it is not caught below
                        // and propagates out of createComponents.
                        throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
                    }
                    val sessionId = NewSessionId().value
                    // Set when the pending report has to be sent later from the background worker.
                    var sendInBackground = false
                    try {
                        // The crash and initialization markers pair a marker name with the core's
                        // file store. They are read later as first for the name and second for the
                        // store.
                        core.crashMarker = TaggedPair(6, "crash_marker", coreFiles)
                        core.initMarker = TaggedPair(6, "initialization_marker", coreFiles)
                        val sessionMetadata = SessionMetadata(sessionId, coreFiles, coreWorkers)
                        val logStore = LogStore(coreFiles)
                        // Report trimming uses a composite holding a single SharedHelpers strategy
                        // built with 2.
                        val strategies = arrayOf<TrimStrategy>(SharedHelpers(2))
                        val trimStrategy = CompositeTrimStrategy(strategies)
                        val interop = core.interopHolder
                        val interopListener = InteropListener(sessionMetadata)
                        val remote: Deferred<RemoteInterop> = interop.deferred
                        val listenerRelay = ListenerRelay(interopListener, 9)
                        (remote as OptionalDeferred).whenAvailable(listenerRelay)
                        val reportCoordinator = ReportCoordinator.create(core.context, core.identity, core.fileStore, appData,
                                logStore, sessionMetadata, trimStrategy, settingsLoader, core.reportLimiter,
                                core.sessionSubscriber, core.workers)
                        core.controller = CrashController(
                                core.context, core.identity, core.collectionGate, core.fileStore, core.crashMarker, appData,
                                sessionMetadata, logStore, reportCoordinator, core.nativeHolder, core.eventSink,
                                core.sessionSubscriber, core.workers
                        )
                        val initMarker = core.initMarker
                        val markerStore = initMarker.second as FileStore
                        val markerName = initMarker.first as String
                        val markerDir = markerStore.filesDir
                        // The initialization marker's existence is captured before the kind-4 task
                        // below is submitted, and that captured value decides whether pending
                        // reports are sent now.
                        val exists = File(markerDir, markerName).exists()
                        // Startup waits up to 3 seconds for the kind-4 core task. Its result, a
                        // timeout and any exception are all ignored.
                        val future: Future<*> = coreWorkers.common.executor.submit(DispatchCallable(core, 4))
                        try {
                            val done = future.get(3L, TimeUnit.SECONDS) as Boolean?
                            java.lang.Boolean.TRUE.equals(done)
                        } catch (e: Exception) {
                        }
                        val controller: CrashController = core.controller
                        // The previous default handler is captured before the replacement and
                        // passed into CrashHandler together with the crash listener, the settings
                        // and the plugin.
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // IndexedRunnable with kind 4 runs for this session ID on the controller's
                        // common worker.
                        controller.workers.common.submit(IndexedRunnable(4, controller, sessionId))
                        val crashListener = CrashListener(controller)
                        val plugin: CrashPlugin = controller.plugin
                        controller.uncaughtHandler = CrashHandler(crashListener, settingsLoader, defaultUncaughtExceptionHandler, plugin)
                        Thread.setDefaultUncaughtExceptionHandler(controller.uncaughtHandler)
                        // On API 37 and above, the session is started at once on the disk-write
                        // executor.
                        if (Build.VERSION.SDK_INT >= 37) {
                            val currentController = core.controller
                            currentController.startSession(sessionId, currentController.workers.diskWrite.executor)
                        }
                        // When the initialization marker was present, pending reports are sent now
                        // if the device is online and later otherwise. When it was absent, sending
                        // is always deferred.
                        if (exists) {
                            var connected = true
                            // A result of 0 is PERMISSION_GRANTED. Without the network-state
                            // permission the device is assumed to be connected.
                            if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                val activeNetworkInfo: NetworkInfo? = (coreContext.getSystemService("connectivity") as ConnectivityManager)
                                        .activeNetworkInfo
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                                    connected = false
                                }
                            }
                            if (connected) {
                                Log.isLoggable("FirebaseCrashlytics", 3)
                                val future2: Future<*> = coreWorkers.common.executor.submit(CoreTaskCallable(6, core, settingsLoader))
                                Log.isLoggable("FirebaseCrashlytics", 3)
                                try {
                                    // The send task is given up to 3 seconds. An interrupt
                                    // restores the thread's interrupt flag, and execution errors
                                    // and timeouts are ignored.
                                    future2.get(3L, TimeUnit.SECONDS)
                                } catch (e: InterruptedException) {
                                    Thread.currentThread().interrupt()
                                } catch (e: ExecutionException) {
                                } catch (e: TimeoutException) {
                                }
                            } else {
                                sendInBackground = true
                            }
                        } else {
                            sendInBackground = true
                        }
                    } catch (e: Exception) {
                        // Any failure while building the controller leaves core.controller null.
                        // sendInBackground keeps whatever value it had reached.
                        core.controller = null
                    }
                    // A deferred send is queued on the common worker and does not block this
                    // method.
                    if (sendInBackground) {
                        Log.isLoggable("FirebaseCrashlytics", 3)
                        coreWorkers.common.submit(CrashlyticsTask(6, core, settingsLoader))
                    }
                    // The handle wraps the core even when controller setup failed and the
                    // controller is null.
                    handle = CrashReporterHandle(core)
                } catch (e: PackageManager.NameNotFoundException) {
                }
                // Setup that takes longer than 16 ms, measured from the start of this branch,
                // reaches a separate debug-level check.
                if (System.currentTimeMillis() - currentTimeMillis > 16L) {
                    Log.isLoggable("FirebaseCrashlytics", 3)
                }
                return handle
            }
        }
    }

    /**
     * Any failure of the credential task finishes the hidden activity, whatever the exception.
     */
    override fun onFailure(exc: Exception) {
        (target as HiddenActivity).finish()
    }

    /**
     * Passes the result, with the target as the ResultCallback, to a static helper on
     * CredentialProviderGetDigitalCredentialController. A target of any other type throws
     * ClassCastException.
     */
    override fun onSuccess(obj: Any?) {
        CredentialProviderGetDigitalCredentialController.`$r8$lambda$_IbKyRaIxxXTX1LNwia_hBSJsqc`(target as ResultCallback<*>, obj)
    }
}
