/*
 * Widget provider that gives the shared base provider a PlayerWidgetCompact as its state. It
 * passes non-null option bundles on to the update dispatcher and logs an analytics event when the
 * provider is enabled.
 */
package dev.android.player.app.business.desktop

import android.content.Context
import android.os.Bundle
import app.typeface.SharedHelpers
import app.widget.BaseWidgetProvider
import app.widget2.PlayerWidgetCompact
import app.widget2.SongWidgetBase
import dev.android.player.app.business.desktop.service.WidgetUpdateDispatcher
import strings.StringDecoder

class StandardDesktopWidget2x2 : BaseWidgetProvider() {

    /**
     * A new state object is created per call, bound to the given context.
     */
    override fun createState(context: Context): SongWidgetBase {
        return PlayerWidgetCompact(context)
    }

    override fun updateOptions(context: Context, newOptions: Bundle?) {
        // A null bundle ends the call here, so the dispatcher never sees null options.
        if (newOptions == null) {
            return
        }
        WidgetUpdateDispatcher.dispatch(
            context,
            newOptions,
            StringDecoder.decode("", ""),
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }
}
