package dev.android.player.app.business.desktop.service

import Xb.h
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.click.WidgetFactory
import app.widget.update.OnUpdateWidgetCoroutine1
import app.widget.update.OnUpdateWidgetCoroutine2
import app.widget.update.OnUpdateWidgetCoroutine3
import app.widget.update.OnUpdateWidgetCoroutine4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import strings.StringDecoder

class StandardWidgetUpdateService : Service() {

    val scope = lazy(WidgetFactory(2))
    val updateChannel = h(1)
    val refreshChannel = h(1)
    val stateChannel = h(1)
    val sizeChannel = h(1)

    override fun onBind(intent: Intent): IBinder {
        StringDecoder.decode("", "")
        intent.toString()
        return UpdateBinder(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        (scope.value as CoroutineScope).cancel(null)
    }

    class UpdateBinder(val service: StandardWidgetUpdateService) : Binder() {
        init {
            StringDecoder.decode("", "")
        }

        fun handleIntent(intent: Intent) {
            with(service) {
                val actual = scope
                when (intent.action) {
                    ACTION_UPDATE_FIRST -> {
                        (actual.value as CoroutineScope).launch(
                            block = OnUpdateWidgetCoroutine1(service, intent, null),
                        )
                    }
                    ACTION_UPDATE_SECOND -> {
                        (actual.value as CoroutineScope).launch(
                            block = OnUpdateWidgetCoroutine2(service, intent, null),
                        )
                    }
                    ACTION_UPDATE_THIRD -> {
                        (actual.value as CoroutineScope).launch(
                            block = OnUpdateWidgetCoroutine3(service, intent, null),
                        )
                    }
                    ACTION_UPDATE_FOURTH -> {
                        (actual.value as CoroutineScope).launch(
                            block = OnUpdateWidgetCoroutine4(service, intent, null),
                        )
                    }
                }
            }
        }
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val ACTION_UPDATE_FIRST =
            StringDecoder.decode("", "")

        @JvmField
        val ACTION_UPDATE_SECOND =
            StringDecoder.decode("", "")

        @JvmField
        val ACTION_UPDATE_THIRD =
            StringDecoder.decode("", "")

        @JvmField
        val ACTION_UPDATE_FOURTH =
            StringDecoder.decode("", "")
    }
}
