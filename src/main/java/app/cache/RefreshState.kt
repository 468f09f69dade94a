package app.cache

import java.net.HttpURLConnection

/** An HTTP connection that [openConnection] opened and connected. */
class RefreshState(@JvmField val connection: HttpURLConnection)
