package language

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder
import java.util.Locale

/**
 * The languages the app offers and the one chosen ("language" in the "app_language" preferences,
 * saved as the option's [LanguageOption.name]).
 */
object LanguagePrefs {
    const val ENGLISH = "en"
    const val SPANISH = "es"
    const val FRENCH = "fr"
    const val GERMAN = "de"
    const val PORTUGUESE = "pt"
    const val RUSSIAN = "ru"
    const val TURKISH = "tr"
    const val HINDI = "hi"
    const val BENGALI = "bn"
    const val MARATHI = "mr"
    const val ARABIC = "ar"
    const val TELUGU = "te"
    const val VIETNAMESE = "vi"
    const val INDONESIAN = "id"
    const val KOREAN = "ko"
    const val ITALIAN = "it"
    const val DUTCH = "nl"
    const val THAI = "th"
    const val POLISH = "pl"
    const val MALAY = "ms"
    const val UKRAINIAN = "uk"
    const val PHILIPPINE = "fil"
    const val BURMESE = "my"
    const val URDU = "ur"
    const val NEPALI = "ne"

    /** One language: [key] is its language tag, [name] its name in that language. */
    class LanguageOption(val key: String) {
        val locale: Locale = Locale.forLanguageTag(key)
        val name: String = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    @JvmStatic
    val languages: List<LanguageOption> = listOf(
        ENGLISH, SPANISH, FRENCH, GERMAN, PORTUGUESE, RUSSIAN, TURKISH, HINDI, BENGALI, MARATHI,
        ARABIC, TELUGU, VIETNAMESE, INDONESIAN, KOREAN, ITALIAN, DUTCH, THAI, POLISH, MALAY,
        UKRAINIAN, PHILIPPINE, BURMESE, URDU, NEPALI
    ).map { LanguageOption(it) }

    @JvmStatic
    var preferences: SharedPreferences? = null

    private var chosen: String? = null

    /** The chosen language's name; read from the preferences until one is set. */
    @JvmStatic
    var currentLanguage: String?
        get() {
            if (chosen == null) {
                val prefs = preferences ?: AppContextHolder.context
                    .getSharedPreferences("app_language", Context.MODE_PRIVATE).also { preferences = it }
                chosen = prefs.getString("language", null)
            }
            return chosen
        }
        set(value) {
            chosen = value
        }

    /** The option saved under [name], if it is one of [languages]. */
    @JvmStatic
    fun optionNamed(name: String?): LanguageOption? = languages.firstOrNull { it.name == name }

    /** Whether the chosen language (or, while none is chosen, none) is the device's language. */
    @JvmStatic
    fun matchesDeviceLanguage(context: Context): Boolean {
        val option = optionNamed(currentLanguage) ?: return false
        val device = context.resources.configuration.locales[0]
        return option.locale.language == device.language
    }
}
