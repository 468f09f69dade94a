package utils

import android.content.SharedPreferences
import java.util.Locale

/** The chosen app language ("app_language" preferences) and the locale it stands for. */
object DeviceUtils {
    @JvmStatic
    var preferences: SharedPreferences? = null

    /** The device's language, used while none is chosen. */
    @JvmStatic
    val defaultLanguage: String
        get() = Locale.getDefault().language

    @JvmStatic
    fun getLocale(language: String?): Locale {
        if (language.isNullOrEmpty()) return Locale.getDefault()
        return Locale.forLanguageTag(language.replace('_', '-'))
    }
}
