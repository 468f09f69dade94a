package network

import client.HttpClient

/** The API endpoint and the HTTP client it is called with, set up by the Application. */
object ApiClient {
    class Config {
        var endpoint: String = ""
        var client: HttpClient? = null
        var builder: HttpClient.Builder? = null
    }

    @JvmField
    val config = Config()

    @JvmStatic
    fun configure(builder: HttpClient.Builder) {
        config.builder = builder
    }
}
