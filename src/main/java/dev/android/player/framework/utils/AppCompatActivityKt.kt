package dev.android.player.framework.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2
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
    val useFixLayoutOpt = (!TextUtils.isEmpty(manufacturer) &&
            (manufacturer.toLowerCase().contains(StringDecoder.decode("", "")) || manufacturer.toLowerCase().contains(StringDecoder.decode("", "")) || manufacturer.toLowerCase().contains(StringDecoder.decode("", "")))) || DeviceCompat.isTargetDevice()
    val fixLayoutOpt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
    val onWindowFocusChangeListener = WindowFocusListener(handlerRef)
    handlerRef.element =
        Handler(Looper.getMainLooper(), HandlerCallback(handlerRef, useFixLayoutOpt, fixLayoutOpt, repeat, block))
    lifecycle.a(object : d_2 {
        override fun d(owner: LifecycleOwner) {
        }

        override fun g(owner: LifecycleOwner) {
        }

        override fun k(owner: LifecycleOwner) {
        }

        override fun b(owner: LifecycleOwner) {
        }

        override fun c(owner: LifecycleOwner) {
        }

        override fun i(owner: LifecycleOwner) {
            owner.lifecycle.c(this)
            handlerRef.element?.removeCallbacksAndMessages(null)
            handlerRef.element = null
            window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
        }
    })
    val msg = Message.obtain()
    msg.what = 1
    msg.obj = hasWindowFocus()
    handlerRef.element?.sendMessage(msg)
    window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
}
