/*
 * Watches an activity's window focus by feeding focus states to a main-looper Handler whose
 * HandlerCallback receives the block, the repeat flag and two device flags. A WindowFocusListener
 * on the decor view is built around the same shared Ref that holds the handler. A lifecycle
 * observer clears everything on destroy.
 */
package dev.android.player.framework.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import compat.DeviceCompat
import compat.HandlerCallback
import compat.WindowFocusListener
import kotlin.jvm.internal.Ref
import strings.StringDecoder

/**
 * @Description 监听窗口焦点变化
 */
fun AppCompatActivity.observeWindowFocus(repeat: Boolean, block: () -> Unit) {
    val handlerRef = Ref.ObjectRef<Handler?>()
    val manufacturer = Build.MANUFACTURER
    // True when the lowercased manufacturer contains any of three decoded substrings, or when
    // DeviceCompat reports a target device; an empty manufacturer skips the substring checks.
    val useFixLayoutOpt = (!TextUtils.isEmpty(manufacturer) &&
            (manufacturer.lowercase().contains(StringDecoder.decode("", "")) || manufacturer.lowercase().contains(StringDecoder.decode("", "")) || manufacturer.lowercase().contains(StringDecoder.decode("", "")))) || DeviceCompat.isTargetDevice()
    // True only on API 29 through 32, both ends included.
    val fixLayoutOpt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
    val onWindowFocusChangeListener = WindowFocusListener(handlerRef)
    // The listener was built around the Ref, so it sees this handler once it is assigned here.
    handlerRef.element =
        Handler(Looper.getMainLooper(), HandlerCallback(handlerRef, useFixLayoutOpt, fixLayoutOpt, repeat, block))
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Drops all pending messages and nulls the shared Ref, so later focus events find no
            // handler.
            handlerRef.element?.removeCallbacksAndMessages(null)
            handlerRef.element = null
            window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
        }
    })
    // An initial message with what 1 carries the current focus state to the callback before any
    // change event.
    val msg = Message.obtain()
    msg.what = 1
    msg.obj = hasWindowFocus()
    handlerRef.element?.sendMessage(msg)
    window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
}
