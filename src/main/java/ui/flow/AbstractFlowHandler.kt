/*
 * Tries the entries of a map one at a time, building a FlowHandler delegate for each and loading
 * it into the activity. Each delegate gets a BaseScreen whose onTitleChanged destroys it and
 * recurses onto the next entry, while its other callbacks forward to listener. Once the iterator
 * is empty, listener receives onTitleChanged and delegate is cleared.
 */
package ui.flow

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.base.BaseScreen
import app.handlers.CallbackAdapter
import app.preferences.items.StaticTextPreference
import app.preferences.items.TextPreference
import strings.StringDecoder
import app.ui.callback.TaskCallbackHolder
import app.ads.key.AdKey

abstract class AbstractFlowHandler(val entries: Map<AdKey, String>) : FlowHandler {
    var delegate: FlowHandler? = null
    @set:JvmName("setListenerValue")
    var listener: BaseScreen? = null

    /**
     * The same iterator is shared by every recursive call, so each entry is tried at most once, in
     * the map's iteration order.
     */
    fun advance(activity: Activity, iterator: Iterator<Map.Entry<AdKey, String>>) {
        if (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            // Keys whose id equals the decoded string get a TaskCallbackHolder over a
            // StaticTextPreference; every other key gets a CallbackAdapter over a TextPreference.
            delegate = if (TextUtils.equals(key.id, StringDecoder.decode("", ""))) {
                TaskCallbackHolder(StaticTextPreference(entry.value))
            } else {
                CallbackAdapter(TextPreference(entry.value))
            }
            // A configuration direction of 1 is passed on as 0, and any other value as 1.
            delegate?.setLayoutDirection(if (activity.resources.configuration.layoutDirection == 1) 0 else 1)
            delegate?.load(activity)
            delegate?.setListener(object : BaseScreen() {
                // this entry failed: release it and move on to the next one
                override fun onTitleChanged(title: String?) {
                    delegate?.setListener(null)
                    delegate?.destroy(activity)
                    delegate = null
                    advance(activity, iterator)
                }

                override fun onPause() {
                    listener?.onPause()
                }

                override fun onStop() {
                    listener?.onStop()
                }

                override fun onDestroy() {
                    listener?.onDestroy()
                }

                override fun onAttach(context: Context) {
                    listener?.onAttach(context)
                }

                override fun onUserVisibleChanged(isUserVisible: Boolean) {
                    listener?.onUserVisibleChanged(isUserVisible)
                }

                override fun onDetach(context: Context) {
                    listener?.onDetach(context)
                }

            })
        } else {
            if (listener != null) {
                listener!!.onTitleChanged(StringDecoder.decode("", ""))
            }
            delegate = null
        }
    }

    override fun setLayoutDirection(dir: Int) {
        delegate?.setLayoutDirection(dir)
    }

    override fun setListener(callback: BaseScreen?) {
        listener = callback

    }

    /**
     * False whenever no delegate is held.
     */
    override fun isAvailable(): Boolean = delegate?.isAvailable() ?: false


}
