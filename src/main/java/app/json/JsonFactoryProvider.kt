package app.json

import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory

/** The JSON factory shared by the Google client calls. */
class JsonFactoryProvider {
    object Holder {
        @JvmField
        val INSTANCE: JsonFactory = GsonFactory.getDefaultInstance()
    }
}
