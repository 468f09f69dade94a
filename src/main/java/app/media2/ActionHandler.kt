/*
 * Holds one of several small callbacks in a single class, with the constructor's mode and payload
 * deciding what an instance does. `accept` switches on mode: a folder-scan result refreshes a
 * `ScanFolderActivity`, backup data starts a load coroutine in a view model, and any other mode
 * closes a playlist-songs screen. `apply` either fetches a lyrics file (mode 4) or passes the
 * value to a `MappingFunction`. The remaining methods ignore mode and cast payload to what they
 * need (`Resources`, `String`, keyframe list, `Context`, encoder config), so an instance must be
 * built with the payload matching the method that will be called.
 */
package app.media2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.JsonWriter
import android.view.View
import android.widget.toast.ToastCompat
import analytics.EventTracker
import app.animation.Keyframe
import app.animators.BaseAnimation
import app.animators.ConstantAnimation
import app.animators.KeyframeListAnimation
import app.collections2.CollectionUtils3
import app.conversion.ResultProvider
import app.coroutines.CoroutineLauncher
import app.dispatch6.DispatchRunnable
import app.drawable.LazyDrawableResource
import app.encoding.JsonEncoderConfig
import app.encoding.JsonObjectEncoder
import app.functional.Transformer
import app.functional.ValueConsumer
import app.handlers.TaggedHandler
import app.json.JsonWritable
import app.vallavex.VallaVexHandler
import app.lyrics.LyricsRepository
import app.lyrics.listeners.SongInfo
import app.mapping.MappingFunction
import app.media3.KindedHolder
import app.model2.DecodeOptions
import app.playlist.tasks.MultiTaskWrapper
import app.providers.Providers
import app.reporting.ErrorReporter
import app.resource.DecodedResource
import app.runtime.ComponentHolder
import app.runtime.ExecutorSource
import app.runtime.RuntimeCore
import app.rx.StreamHelper
import app.scheduler.util.MultiDelegate
import app.scheduler.util.SharedUtils
import app.scheduling.TaskScheduler
import app.setup.ComponentInitializer
import strings.StringDecoder
import app.ui.listeners.ErrorLogConsumer
import app.ui.listeners.PlaylistFinishConsumer
import app.ui.listeners.PlaylistFinishSource
import app.uploading.TaskUploader
import com.google.android.gms.ads.internal.util.client.zzl
import com.google.android.gms.measurement.internal.zzji_2 as zzji
import com.google.android.gms.measurement.internal.zzjl_2 as zzjl
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import dev.android.player.lyrics.provider.data.LyricsResponse
import java.io.IOException
import java.io.StringWriter
import app.runtime.EventStoreFactory as Logger2
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.LoadDataLambda
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity

// Each instance runs one of several small callbacks, chosen by [mode].
class ActionHandler : ArtistsFragment, ValueConsumer<Any?>, Transformer<Any?, Any>, ResultProvider, JsonWritable {
    /**
     * Fixed at construction; only `accept` and `apply` branch on it.
     */
    @JvmField
    val mode: Int
    /**
     * Cast to a different type by each method, so a mismatched payload fails with a
     * ClassCastException at the point of use.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Leaves payload null, which the nullable casts in `convert` and `write` tolerate.
     */
    constructor() {
        mode = 5
    }

    /**
     * Mode 12 matches no explicit branch of `apply`, so `apply` falls to its else branch and
     * invokes this function.
     */
    constructor(function: MappingFunction) {
        mode = 12
        payload = function
    }

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    /**
     * Wraps a decoded resource together with the payload `Resources` into a
     * `LazyDrawableResource`; a null resource yields null.
     */
    override fun convert(resource: DecodedResource?, options: DecodeOptions): DecodedResource? {
        val resources = payload as Resources?
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    override fun accept(value: Any?) {
        var playList: PlayList? = null
        when (mode) {
            2 -> {
                val pair = value as Pair<*, *>
                val activity = payload as ScanFolderActivity
                val folders = pair.first as List<Directory>
                // While `lazyScanTask` is true the list is cleared, and the header and button
                // visibility are left as they were.
                if (activity.lazyScanTask.value) {
                    activity.adapter.setItems(emptyList())
                } else {
                    activity.adapter.setItems(folders)
                    activity.adapter.updateDirectories()
                    val header: View = activity.binding.header
                    val empty = activity.adapter.directories.isEmpty()
                    // Header and button show only when the adapter still has directories after
                    // `updateDirectories`.
                    header.visibility = if (!empty) View.VISIBLE else View.GONE
                    val button: View = activity.binding.button
                    button.visibility = if (!activity.adapter.directories.isEmpty()) View.VISIBLE else View.GONE
                }
                // Selections are keyed by the path's hashCode widened to Long, so each removed
                // directory drops the entry under that key.
                val removed = pair.second as List<Directory>
                val adapter = activity.adapter
                for (directory in removed) {
                    adapter.selectedDirectories.remove(directory.path.hashCode().toLong())
                }
                adapter.notifyDataSetChanged()
                val selected = activity.adapter.selectedDirectories.values
                // Select-all is ticked when the count of distinct selected values equals the item
                // count; for example, 3 distinct selections among 3 items gives true, and
                // duplicate values collapse in the set.
                activity.binding.header.setSelectedAll(
                    CollectionUtils3.toSet(selected).size == activity.adapter.itemCount
                )
                // Runs `DispatchRunnable` for the activity 800 ms later on the header's handler.
                activity.binding.header.postDelayed(DispatchRunnable(activity, 0), 800L)
            }
            7 -> {
                val tag = (payload as ErrorReporter).tag
            }
            10 -> {
                val pair = value as Pair<*, *>
                val first = pair.component1() as List<*>
                val second = pair.component2() as List<*>
                val viewModel = payload as BackupSelectorViewModel
                // Passes both lists to `LoadDataLambda`, launched in the view model's scope.
                CoroutineLauncher.launch(
                    SharedUtils.getViewModelScope(viewModel),
                    null,
                    null,
                    LoadDataLambda(viewModel, first, second, null),
                    3
                )
            }
            else -> {
                (value as Number).toInt()
                val fragment = payload as PlaylistSongsFragment
                // Nothing happens if the fragment is no longer attached to an activity.
                val host = fragment.activity
                if (host != null) {
                    ToastCompat.b(host, 2131952307).g()
                    val current = fragment.activity
                    if (current != null) {
                        val intent = current.intent
                        if (intent != null) {
                            // The playlist comes from a parcelable extra on the hosting activity's
                            // intent; it stays null if the intent or the extra is missing.
                            playList = intent.getParcelableExtra(StringDecoder.decode("", ""))
                        }
                    }
                    // Only playlists of type 3 are logged, and the second event is sent only when
                    // `predefinedKey` is non-null.
                    if (playList != null && playList.type == 3) {
                        EventTracker.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        val predefinedKey = playList.predefinedKey
                        if (predefinedKey != null) {
                            EventTracker.log(
                                StringDecoder.decode("", ""),
                                predefinedKey + StringDecoder.decode("", "")
                            )
                        }
                    }
                    // With `deferFinish` set, finishing goes through a flowable built from
                    // `PlaylistFinishSource`, and the resulting disposable is registered with the
                    // fragment; otherwise the activity finishes immediately.
                    if (fragment.deferFinish.value) {
                        val source = PlaylistFinishSource(host, fragment)
                        val bufferSize = ab.d_2.a
                        val flowable = io.reactivex.rxjava3.internal.operators.flowable.m_2<Any>(source)
                        val observed = StreamHelper.wrap(flowable.k(mb.a_2.a()), "", "")
                        val disposable = observed.g(PlaylistFinishConsumer<Any?>(host), ErrorLogConsumer.INSTANCE)
                        VallaVexHandler.register(fragment, disposable)
                    } else {
                        host.finish()
                    }
                }
            }
        }
    }

    override fun apply(value: Any?): Any {
        when (mode) {
            4 -> {
                val response = value as LyricsResponse
                // Payload is the `SongInfo`; the shared repository instance fetches the lyrics
                // file for it and the response.
                return LyricsRepository.fetchLyricsFile(LyricsRepository.instance, payload as SongInfo, response)
            }
            else -> return (payload as MappingFunction).invoke(value)
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter) {
        val marker = zzl.b
        // Writes a "params" object; a null payload gives an empty object, otherwise it adds
        // "error_description".
        writer.name("params").beginObject()
        val description = payload as String?
        if (description != null) {
            writer.name("error_description").value(description)
        }
        writer.endObject()
    }

    /**
     * Requires a non-empty keyframe list; if the first keyframe has no interpolator the result is
     * a `ConstantAnimation`, otherwise a `KeyframeListAnimation`.
     */
    override fun toResult(): BaseAnimation {
        val keyframes = payload as ArrayList<*>
        if ((keyframes[0] as Keyframe<*>).hasNoInterpolator()) {
            return ConstantAnimation(keyframes)
        }
        return KeyframeListAnimation(keyframes)
    }

    override fun getItems(): List<*> {
        return payload as ArrayList<*>
    }

    /**
     * True only for exactly one keyframe lacking an interpolator; an empty list short-circuits to
     * false before indexing.
     */
    override fun isEmptyOrSingle(): Boolean {
        val keyframes = payload as ArrayList<*>
        return keyframes.size == 1 && (keyframes[0] as Keyframe<*>).hasNoInterpolator()
    }

    /**
     * Requires a `Context` payload and throws IllegalStateException naming the `Context` class
     * otherwise. It wires the component's providers in dependency order: executor, context holder,
     * registry, context delegate, store, and finally runtime.
     */
    fun buildComponent(): ComponentHolder {
        val context = payload as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = ComponentHolder()
        component.executorProvider = Providers.cached(ExecutorSource.Factory.INSTANCE)
        val contextHolder = KindedHolder(context, 6)
        component.contextHolder = contextHolder
        val delegate = MultiDelegate(contextHolder, 3)
        component.registryProvider = Providers.cached(MultiTaskWrapper(0, contextHolder, delegate))
        val holder = component.contextHolder
        // Reads the holder back from the component, which is the same `contextHolder` just
        // assigned.
        component.contextDelegate = MultiDelegate(holder, 6)
        val handlerProvider = Providers.cached(TaggedHandler(holder, 4))
        val contextDelegate = component.contextDelegate
        // This single store provider is shared by the initializer, scheduler, uploader and startup
        // task, filling several parameters of each.
        val storeProvider = Providers.cached(Logger2(1, contextDelegate, handlerProvider))
        component.storeProvider = storeProvider
        val helpers = SharedUtils(12)
        val sharedHolder = component.contextHolder
        val initializer = ComponentInitializer(sharedHolder, storeProvider, helpers)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        val scheduler = TaskScheduler(executorProvider, registryProvider, initializer, storeProvider, storeProvider)
        val uploader = TaskUploader(
            sharedHolder,
            registryProvider,
            storeProvider,
            initializer,
            executorProvider,
            storeProvider,
            storeProvider
        )
        val startup = StartupTask(executorProvider, storeProvider, initializer, storeProvider)
        // The runtime combines scheduler, uploader and startup task behind one cached provider.
        component.runtimeProvider = Providers.cached(RuntimeCore(scheduler, uploader, startup))
        return component
    }

    /**
     * Encodes the value with settings from the payload config, calling encode, finish, then
     * flushing the writer before the text is read. On IOException, whatever reached the
     * StringWriter is returned.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = payload as JsonEncoderConfig
            val encoder = JsonObjectEncoder(writer, config.promptWhitelist, config.enable, config.logout, config.rest)
            encoder.encode(value)
            encoder.finish()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    companion object {
        @JvmStatic
        fun fromSingleChar(value: String?): ActionHandler {
            // Only a string of exactly one character maps through `zzjl.e` on that character; for
            // example, "a" does, while null, "" or "ab" give `UNINITIALIZED`. The result is stored
            // with mode 6.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) zzjl.e(value[0]) else zzji.UNINITIALIZED
            return ActionHandler(state, 6)
        }
    }
}
