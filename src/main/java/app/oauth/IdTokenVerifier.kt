package app.oauth

import com.google.api.client.http.HttpTransport
import com.google.api.client.json.JsonFactory

/** Settings for checking a Google ID token: the accepted issuers and audience, and the store of Google's public keys. */
class IdTokenVerifier(builder: Builder) {
    val publicKeyStore: PublicKeyStore = builder.publicKeyStore
    val issuers: Collection<String>? = builder.issuerList
    val audience: Collection<Any?>? = builder.audience

    class Builder(transport: HttpTransport, jsonFactory: JsonFactory) {
        val publicKeyStore = PublicKeyStore(transport, jsonFactory)
        var audience: Collection<Any?>? = null
        internal var issuerList: Collection<String>? = null

        fun setIssuers(issuers: Collection<String>?): Builder {
            issuerList = issuers
            return this
        }
    }
}
