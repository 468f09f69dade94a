package http

import client.HttpClient

/** The default HTTP client that the app's clients are built from. */
object HttpClients {
    @JvmStatic
    val defaultClient: HttpClient by lazy { HttpClient() }
}
