package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.AppContextHolder
import org.json.JSONObject

/**
 * The ad and feature settings that the remote config hands down. A value is read from the JSON that
 * is kept under its section key, or under its own key when the section is empty. Nothing is
 * fetched here (the remote config stand-in returns its defaults), so a value that no code wrote
 * comes back as the caller's default.
 */
object AdPrefs {
    private const val PREFS_NAME = "ad_prefs"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        val context = AppContextHolder.context ?: return defaultValue
        return getPreferences(context).getString(key, defaultValue)
    }

    @JvmStatic
    fun getString(context: Context, section: String?, key: String, defaultValue: String?): String? {
        val value = read(context, section, key) ?: return defaultValue
        return value.toString()
    }

    @JvmStatic
    fun getBoolean(context: Context, section: String?, key: String, defaultValue: Boolean): Boolean {
        return when (val value = read(context, section, key)) {
            is Boolean -> value
            is String -> if (value.isEmpty()) defaultValue else value.toBoolean()
            is Number -> value.toInt() != 0
            else -> defaultValue
        }
    }

    @JvmStatic
    fun readFlag(context: Context, section: String?, key: String, defaultValue: Boolean): Boolean =
        getBoolean(context, section, key, defaultValue)

    @JvmStatic
    fun getInt(context: Context, section: String?, key: String, defaultValue: Int): Int {
        return when (val value = read(context, section, key)) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    private fun read(context: Context, section: String?, key: String): Any? {
        val prefs = getPreferences(context)
        if (TextUtils.isEmpty(section)) {
            return prefs.all[key]
        }
        val json = prefs.getString(section, null)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            JSONObject(json!!).opt(key)
        } catch (e: Exception) {
            null
        }
    }
}
