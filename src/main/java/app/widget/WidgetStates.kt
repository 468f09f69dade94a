package app.widget

import android.content.Context
import android.content.SharedPreferences
import app.model.IntQuintuple
import org.json.JSONObject
import strings.StringDecoder

/**
 * The sizes of the placed home-screen widgets, as BaseWidgetProvider.onAppWidgetOptionsChanged
 * stores them: one JSON entry (id, min width, min height, max width, max height) per widget id.
 */
class WidgetStates private constructor(context: Context) {

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)

    /** The stored size of widget [appWidgetId], or null when none is stored. */
    fun stateFor(appWidgetId: Int): IntQuintuple? {
        val json = preferences.getString(appWidgetId.toString(), null) ?: return null
        return try {
            val obj = JSONObject(json)
            IntQuintuple(
                obj.optInt(StringDecoder.decode("", ""), appWidgetId),
                obj.optInt(StringDecoder.decode("", "")),
                obj.optInt(StringDecoder.decode("", "")),
                obj.optInt(StringDecoder.decode("", "")),
                obj.optInt(StringDecoder.decode("", ""))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        @Volatile
        private var instance: WidgetStates? = null

        @JvmStatic
        fun get(context: Context): WidgetStates =
            instance ?: synchronized(this) {
                instance ?: WidgetStates(context).also { instance = it }
            }

        @JvmStatic
        fun forContext(context: Context): WidgetStates = get(context)
    }
}
