package app.language

import java.util.Locale

/** The languages offered in the language list. */
class LanguageOptions {

    /** One entry of the list: the [locale] it switches to. */
    class LocaleHolder(@JvmField val locale: Locale)
}
