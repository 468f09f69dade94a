/*
 * Works as one multi-purpose callback object whose behaviour depends on the untyped target field
 * and the kind chosen at construction, and each method casts target to the type it needs. The
 * window-insets handler rearranges an AppCompat delegate's action mode view and status guard.
 * accept routes values by kind to a shuffle button, a detail fragment background or per-playlist
 * subscriptions. The Retrofit callbacks resume a continuation, and the cache helpers name, find
 * and write files in a directory reached through target. report overwrites target with an event
 * handler that onEvent later reads, so any target set by a constructor is lost after report.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import analytics.OnLoadListener
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.toast.ToastCompat
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.w
import com.airbnb.lottie.network.FileExtension
import app.functional.ValueConsumer
import app.functional.Transformer
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.operators.observable.g_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import music.library.AppGlobals
import crash.logging.ReportEvent
import crash.logging.ReportSink
import kotlinx.coroutines.CoroutineScope
import app.coroutine.Continuation2
import app.lyrics.ActionHandler
import app.scheduler.util.AbstractSetOperations
import app.ui.helpers.CallbackDispatcher
import app.ui.special.BaseDetailFragment
import app.callback.MessageSink as TitleListener
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListResultConsumer
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView
import playlist.PlayListUpdateHandler

/**
 * A target of the wrong type for the method being called fails with ClassCastException at the
 * cast, not earlier.
 */
class FileCache : Callback<Any?>, ValueConsumer<Any?>, OnApplyWindowInsetsListener, TitleListener,
    Transformer<Any, Any>, OnLoadListener, ReportSink {
    /**
     * When the action mode view is shown, the insets the sub-decor would leave become that view's
     * margins, and a status guard view sized to the top margin is created or resized. In
     * non-overlay mode a visible guard takes the whole top inset. For example, a top inset of 63
     * with the guard visible gives guard height 63, and the insets passed on carry top 0.
     * Otherwise the insets pass through unchanged.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val top: Int = windowInsetsCompat.systemWindowInsetTop
        // Reading and writing the delegate's internal fields relies on the visibility suppression
        // at the top of the file.
        val _delegate_leaker = target as AppCompatDelegateImpl
        val context = _delegate_leaker.mContext
        var newInsetTop: Int = windowInsetsCompat.systemWindowInsetTop
        var visible = false
        var update = false
        if (_delegate_leaker.mActionModeView != null
            && _delegate_leaker.mActionModeView!!.layoutParams is ViewGroup.MarginLayoutParams
        ) {
            val mlp = _delegate_leaker.mActionModeView!!.getLayoutParams() as ViewGroup.MarginLayoutParams
            val showTop = _delegate_leaker.mActionModeView!!.isShown
            if (showTop) {
                // Both scratch rects are allocated once on the delegate and reused on later calls.
                if (_delegate_leaker.mTempRect1 == null) {
                    _delegate_leaker.mTempRect1 = Rect()
                    _delegate_leaker.mTempRect2 = Rect()
                }
                val t1 = _delegate_leaker.mTempRect1
                val t2 = _delegate_leaker.mTempRect2
                t1!!.set(
                    windowInsetsCompat.systemWindowInsetLeft,
                    windowInsetsCompat.systemWindowInsetTop,
                    windowInsetsCompat.systemWindowInsetRight,
                    windowInsetsCompat.systemWindowInsetBottom
                )
                val subDecor = _delegate_leaker.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.Api29Impl.computeFitSystemWindows(subDecor, t1, t2)
                } else {
                    // Older platforms only expose View.computeFitSystemWindows through reflection
                    if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once; the method then stays null, the invoke below is skipped and
                        // t1 keeps the raw insets.
                        ViewUtils.sInitComputeFitSystemWindowsMethod = true
                        try {
                            ViewUtils.sComputeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.sComputeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val computeFitSystemWindows = ViewUtils.sComputeFitSystemWindowsMethod
                    if (computeFitSystemWindows != null) {
                        try {
                            computeFitSystemWindows.invoke(subDecor, t1, t2)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Whatever t1 holds after the computation, adjusted or raw, becomes the action
                // mode view's new top, left and right margins.
                val newTop = t1.top
                val newLeft = t1.left
                val newRight = t1.right
                val newTopInset: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(_delegate_leaker.mSubDecor)
                // The guard's horizontal margins come from the root insets of the sub-decor,
                // falling back to 0 when none are attached yet.
                val newLeftInset = if (newTopInset == null)
                    0
                else
                    newTopInset.systemWindowInsetLeft
                val newRightInset = if (newTopInset == null)
                    0
                else
                    newTopInset.systemWindowInsetRight
                // update is raised only when a margin really changes, so setLayoutParams is not
                // called needlessly.
                if (mlp.topMargin != newTop
                    || mlp.leftMargin != newLeft
                    || mlp.rightMargin != newRight
                ) {
                    update = true
                    mlp.topMargin = newTop
                    mlp.leftMargin = newLeft
                    mlp.rightMargin = newRight
                }
                // A guard is created only once a positive top margin appears; it starts GONE, is
                // added at the end of the sub-decor, and gets its final visibility further down.
                if (newTop > 0 && _delegate_leaker.mStatusGuard == null) {
                    _delegate_leaker.mStatusGuard = View(context)
                    _delegate_leaker.mStatusGuard!!.setVisibility(View.GONE)
                    val lp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mlp.topMargin,
                        Gravity.TOP or Gravity.LEFT
                    )
                    lp.leftMargin = newLeftInset
                    lp.rightMargin = newRightInset
                    _delegate_leaker.mSubDecor.addView(
                        _delegate_leaker.mStatusGuard, -1,
                        lp
                    )
                } else if (_delegate_leaker.mStatusGuard != null) {
                    // An existing guard follows the current margin, including a margin of 0, and
                    // its params are reapplied only on change.
                    val lp =
                        _delegate_leaker.mStatusGuard!!.getLayoutParams() as ViewGroup.MarginLayoutParams
                    if (lp.height != mlp.topMargin
                        || lp.leftMargin != newLeftInset
                        || lp.rightMargin != newRightInset
                    ) {
                        lp.height = mlp.topMargin
                        lp.leftMargin = newLeftInset
                        lp.rightMargin = newRightInset
                        _delegate_leaker.mStatusGuard!!.setLayoutParams(lp)
                    }
                }

                // visible is true whenever a guard exists, even one with height 0.
                visible = _delegate_leaker.mStatusGuard != null
                // The background colour is chosen only while the guard is not yet visible, from
                // the light-status-bar flag of the window's system UI visibility.
                if (visible && _delegate_leaker.mStatusGuard!!.visibility != View.VISIBLE) {
                    val statusguard = _delegate_leaker.mStatusGuard
                    statusguard!!.setBackgroundColor(
                        if ((statusguard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                            context.getColor(R.color.abc_decor_view_status_guard_light)
                        else
                            context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // In overlay mode the top inset is passed on even when the guard shows.
                if (!_delegate_leaker.mOverlayActionMode && visible) {
                    newInsetTop = 0
                }
            } else if (mlp.topMargin != 0) {
                update = true
                mlp.topMargin = 0
            }
            if (update) {
                _delegate_leaker.mActionModeView!!.setLayoutParams(mlp)
            }
        }

        // This runs even when there is no action mode view, so an existing guard is then set to
        // GONE.
        if (_delegate_leaker.mStatusGuard != null) {
            _delegate_leaker.mStatusGuard!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        // A new insets object is built only when the top value differs from the incoming one.
        return ViewCompat.onApplyWindowInsets(
            view,
            if (top != newInsetTop)
                windowInsetsCompat.replaceSystemWindowInsets(
                    windowInsetsCompat.systemWindowInsetLeft,
                    newInsetTop,
                    windowInsetsCompat.systemWindowInsetRight,
                    windowInsetsCompat.systemWindowInsetBottom
                )
            else
                windowInsetsCompat
        )
    }

    companion object {
        /**
         * Temp names use the extension's temp form, so a temp file and its final file have
         * different names. A key longer than 242 minus the extension length is replaced by its
         * digest; for example, a 5-character extension allows 237 characters, so a 300-character
         * key gets hashed.
         */
        fun cacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            val extensionName = if (isTemp) extension.tempExtension() else extension.extension
            var cacheKey = cacheKey.replace("".toRegex(), "")

            // Avoid cacheKey cannot exceed 256 characters
            val maxLength = 242 - extensionName.length
            if (cacheKey.length > maxLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("")
                    val hash = messageDigest.digest(cacheKey.toByteArray())
                    val sb = StringBuilder()
                    for (b in hash) {
                        sb.append(String.format("", b))
                    }
                    cacheKey = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without the digest algorithm the key is cut to maxLength, so keys that share
                    // those leading characters get the same file name.
                    cacheKey = cacheKey.substring(0, maxLength)
                }
            }

            return "lottie_cache_" + cacheKey + extensionName
        }

        /**
         * Produces an object with name and parameters, copying every bundle key. A null bundle
         * throws at the !!, and with org.json a null paramName removes the name entry rather than
         * writing null.
         */
        fun bundleToJson(bundle: Bundle?, paramName: String?): String {
            val json = JSONObject()
            val params = JSONObject()
            for (k in bundle!!.keySet()) {
                params.put(k, bundle.get(k))
            }
            json.put("name", paramName)
            json.put("parameters", params)
            return json.toString()
        }
    }

    /**
     * Shared reference whose meaning depends on the method called: delegate, view, fragment,
     * activity, continuation, dispatcher or event handler.
     */
    var target: Any? = null
    /**
     * Fixed at construction and read only by accept to choose its branch.
     */
    val kind: Int

    /**
     * Leaves target null until report or a direct assignment sets it.
     */
    constructor() {
        this.kind = 10
    }

    /**
     * Stores the scope as target under kind 6, which accept sends to its default playlist branch.
     */
    constructor(scope: CoroutineScope, parent: w) {
        this.kind = 6
        target = scope
        androidx.paging.f_2<Any>(scope)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Replaces target with the handler, so a later onEvent reports to it.
     */
    override fun report(handler: ReportEvent?) {
        target = handler
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    /**
     * Without a handler the event is dropped; a JSONException also drops it silently, while a null
     * bundle still throws from bundleToJson.
     */
    override fun onEvent(bundle: Bundle?, name: String?) {
        val handler = target as ReportEvent?
        if (handler != null) {
            try {
                handler.report("" + bundleToJson(bundle, name))
            } catch (e: JSONException) {
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // events of this kind need no handling
            2 -> {
            }
            // value must be an Int mode. The icon and toast change only when the mode differs;
            // mode 1 picks one string resource and any other mode the other. The button is
            // re-enabled in every case, and a failing toast is only printed.
            3 -> {
                val shuffle = target as ShuffleImageView
                val mode = value as Int
                if (shuffle.mode != mode) {
                    val icon = shuffle.getIconDrawable(mode)
                    if (icon != null) {
                        shuffle.setImageDrawable(icon)
                    }
                    val toastTipResId =
                        if (mode == 1)
                            2131952621
                        else
                            2131952620
                    try {
                        shuffle.context.let {
                            ToastCompat.e(true, it, true, it.getString(toastTipResId)).g()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                shuffle.isEnabled = true
            }
            // A null drawable becomes a transparent ColorDrawable, which clears the old
            // background; binding must not be null.
            4 -> {
                (target as BaseDetailFragment).binding!!.run {
                    bgImage.setImageDrawable(
                        (value as Drawable?) ?: ColorDrawable(Color.TRANSPARENT)
                    )
                }
            }
            else -> {
                // Covers every kind other than 2, 3 and 4. Clearing the disposables first cancels
                // the subscriptions from the previous list, and each playlist then gets one new
                // subscription to its library observable, with a 500 ms parameter passed to h.
                @Suppress("UNCHECKED_CAST")
                val state = value as List<PlayList>
                val c = target as PlayListManagerFragmentV2
                val mDisposables = c.disposables
                mDisposables.clear()
                for (s in state) {
                    val mShelfStateViewModel = AppGlobals.MusicLibraryHolder.instance.observePlayList(s.id)
                        .k<Any>(ActionHandler(s, 11) as io.reactivex.rxjava3.functions.Function<*, Any>)
                        .h(500L, TimeUnit.MILLISECONDS)
                    val disposable = (
                            g_2(mShelfStateViewModel)
                                .g(AbstractSetOperations(19))
                                .m(
                                    PlayListUpdateHandler(s, c, 2),
                                    PlayListResultConsumer(c, s)
                                )
                            )
                    // Tracking each disposable lets the next call, or the fragment's own
                    // container, cancel it.
                    mDisposables.add(disposable)
                }
            }
        }
    }

    /**
     * Acts only while the first animation view is visible and the random layout is off. Pending
     * handler callbacks are removed first so they cannot fire after the ad-then-guide flow starts.
     */
    override fun flush() {
        val activity = target as NewUserGuideActivity
        if (activity.binding.firstLottieView.visibility == View.VISIBLE
            && !activity.isRandomLayoutEnabled
        ) {
            activity.handlerLazy.value.removeCallbacksAndMessages(null)
            activity.showAdThenGuide()
        }
    }

    /**
     * The title is ignored; any title change only marks the activity as animating.
     */
    override fun onTitleChanged(title: String) {
        val activity = target as NewUserGuideActivity
        activity.isAnimating = true
    }

    /**
     * Pairs the fragment's current recommend key with the list; t must be a List.
     */
    override fun apply(t: Any): Any {
        return Pair(
            (target as ForYouFragment).recommendAlbumsKey,
            t as List<*>
        )
    }

    /**
     * A successful HTTP status with a null body still resumes with failure, naming the declaring
     * class and method from the request's Invocation tag; the !! requires a request built by a
     * Retrofit service. A non-success status resumes with HttpException.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = target as Continuation2
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body == null) {
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val className = method.declaringClass.name
                val methodName = method.name
                continuation.resumeWith(
                    Result.failure(KotlinNullPointerException(
                        ("Response from $className.$methodName was null but response body type was declared as non-null")
                    )))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as Continuation2).resumeWith(
            Result.failure(t)
        )
    }

    /**
     * Runs on every lookup and write. A regular file occupying the directory's name is deleted and
     * the directory recreated; the result of mkdirs is not checked.
     */
    fun getCacheDir(): File {
        var cacheDir = File(((target as CallbackDispatcher).target as Context).cacheDir, "lottie_network_cache")
        // If the cache happens to be a file, just delete it and move on.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Checks JSON, then ZIP, then GZIP, and returns the first that exists, or null. Only final
     * names are checked, so temp files from writeToCache are not found until renamed.
     */
    fun findCachedFile(cacheKey: String): File? {
        var file = File(getCacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false))
        if (file.exists()) {
            return file
        }

        file = File(getCacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getCacheDir(), cacheFileName(cacheKey, FileExtension.GZIP, false))
        return if (file.exists()) {
            file
        } else null
    }

    /**
     * Writes under the temp name and returns that temp file. The input stream is closed even when
     * opening or writing the output fails, and the output is closed in every case once opened.
     */
    @Throws(IOException::class)
    fun writeToCache(
        cacheKey: String,
        inputStream: InputStream,
        extension: FileExtension
    ): File {
        val file = File(getCacheDir(), cacheFileName(cacheKey, extension, true))
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while ((inputStream.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }
}
