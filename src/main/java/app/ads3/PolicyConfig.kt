package app.ads3

import android.content.Context
import strings.StringDecoder

/** The privacy policy page: its address ([url], hidden) and the query value that tells the page the reader's language. */
object PolicyConfig {
    @JvmStatic
    val url: String get() = StringDecoder.decode("", "")

    @JvmStatic
    val policyUrl: String get() = url

    @JvmStatic
    fun queryValue(context: Context): String = context.resources.configuration.locales[0].language
}
