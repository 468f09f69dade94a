/*
 * Bound service that runs widget updates as coroutines. A client binds and receives an
 * UpdateBinder, then passes intents to handleIntent. The intent's action selects one of four
 * imported update functions, which are launched in a scope created lazily from a WidgetFactory.
 * onDestroy cancels that scope, which stops any update still running. The four public semaphores
 * each allow only one holder at a time.
 */
package dev.android.player.app.business.desktop.service

import kotlinx.coroutines.sync.Semaphore as h
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.click.WidgetFactory
import app.widget.update.onUpdateWidgetCoroutine1
import app.widget.update.onUpdateWidgetCoroutine2
import app.widget.update.onUpdateWidgetCoroutine3
import app.widget.update.onUpdateWidgetCoroutine4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import strings.StringDecoder

class StandardWidgetUpdateService : Service() {

    /**
     * The lazy value is cast to CoroutineScope at every use, so the factory must yield one or the
     * cast throws.
     */
    val scope = lazy(WidgetFactory(2))
    val updateMutex = h(1)
    val refreshmutex = h(1)
    val stateMutex = h(1)
    val sizeChannel = h(1)

    /**
     * Every bind returns a new UpdateBinder that refers back to this service.
     */
    override fun onBind(intent: Intent): IBinder {
        StringDecoder.decode("", "")
        intent.toString()
        return UpdateBinder(this)
    }

    override fun onDestroy() {
        // Reading scope.value here creates the scope if no update ever ran, just so it can be
        // cancelled.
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
                // A null action, or one that matches none of the four constants, launches nothing.
                when (intent.action) {
                    ACTION_UPDATE_FIRST -> {
                        (actual.value as CoroutineScope).launch {
                            service.onUpdateWidgetCoroutine1(intent)
                        }
                    }
                    ACTION_UPDATE_SECOND -> {
                        (actual.value as CoroutineScope).launch {
                            service.onUpdateWidgetCoroutine2(intent)
                        }
                    }
                    ACTION_UPDATE_THIRD -> {
                        (actual.value as CoroutineScope).launch {
                            service.onUpdateWidgetCoroutine3(intent)
                        }
                    }
                    ACTION_UPDATE_FOURTH -> {
                        (actual.value as CoroutineScope).launch {
                            service.onUpdateWidgetCoroutine4(intent)
                        }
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
