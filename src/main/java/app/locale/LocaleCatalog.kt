package app.locale

import language.LanguagePrefs

/** The language tags the app offers, all of them or only [tag] when it is one of them. */
object LocaleCatalog {
    @JvmStatic
    fun load(tag: String?): List<String> =
        LanguagePrefs.languages.map { it.key }.let { all -> all.filter { tag == null || it == tag }.ifEmpty { all } }
}
