package musicplayer.musicapp.playmusic.mp3player.advertise.full

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.callback.MessageSink
import app.model2.ActivityStack
import strings.StringDecoder

object NetworkAdHelper {

    var watcher: AdManager? = null

    class NetworkStateWatcher : ConnectivityManager.NetworkCallback() {

        val availableWhat = 1
        val lostWhat = 3
        val retryWhat = 8
        var connected = false

        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    availableWhat -> {
                        connected = true
                        com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                        sendEmptyMessageDelayed(retryWhat, 5000L)
                    }
                    lostWhat -> {
                        connected = false
                        com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                    }
                    retryWhat -> {
                        com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                        val activity = ActivityStack.getInstance().getCurrentActivity()
                        if (activity != null && connected) {
                            val callback = AdLoadCallback(activity)
                            if (AdUtils.getAvailableAd(activity) != null) {
                                com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                            } else if (AdUtils.getAvailableKeyedAd(activity) != null) {
                                com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                            } else {
                                System.currentTimeMillis()
                                if (watcher != null) {
                                    com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", "") + watcher?.getAdKey())
                                    watcher?.loadAndShow(activity, callback)
                                } else {
                                    com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                                }
                            }
                        } else {
                            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
                        }
                    }
                }
            }
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            handler.sendEmptyMessage(availableWhat)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            handler.sendEmptyMessage(lostWhat)
        }
    }

    class AdLoadCallback(val activity: Activity) : MessageSink {
        init { StringDecoder.decode("", "") }

        override fun onTitleChanged(message: String) {
            watcher = null
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", "") + message)
        }

        override fun flush() {
            watcher = null
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
        }
    }
}
