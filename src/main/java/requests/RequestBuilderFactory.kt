package requests

import java.net.HttpURLConnection
import java.net.URL

/** Opens the connections that settings requests are sent on. */
interface RequestBuilderFactory {
    fun open(url: String): HttpURLConnection = URL(url).openConnection() as HttpURLConnection
}
