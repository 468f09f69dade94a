package fonts

import android.content.Context
import android.os.Handler
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

/** Asks the Google Play services font provider for a font; the answer goes to the callback on the handler's thread. */
object FontFetcher {
    private const val AUTHORITY = "com.google.android.gms.fonts"
    private const val PROVIDER_PACKAGE = "com.google.android.gms"

    @JvmStatic
    fun request(context: Context, query: FontQuery, callback: FontsContractCompat.FontRequestCallback, handler: Handler) {
        val request = FontRequest(AUTHORITY, PROVIDER_PACKAGE, query.query, emptyList())
        FontsContractCompat.requestFont(context, request, callback, handler)
    }
}
