package utils

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder
import java.util.Locale
import language.LanguagePrefs

/** The chosen app language ("app_language" preferences) and the locale it stands for. */
object DeviceUtils {
    /** The "app_language" preferences; opened from the application when first read. */
    @JvmStatic
    var preferences: SharedPreferences? = null
        get() {
            if (field == null) {
                field = AppContextHolder.context?.getSharedPreferences("app_language", Context.MODE_PRIVATE)
            }
            return field
        }

    /** The device's language, used while none is chosen. */
    @JvmStatic
    val defaultLanguage: String
        get() = Locale.getDefault().language

    /** The locale of a saved language: an option of [LanguagePrefs] by its name, else a language tag. */
    @JvmStatic
    fun getLocale(language: String?): Locale {
        if (language.isNullOrEmpty()) return Locale.getDefault()
        LanguagePrefs.optionNamed(language)?.let { return it.locale }
        return Locale.forLanguageTag(language.replace('_', '-'))
    }
}
