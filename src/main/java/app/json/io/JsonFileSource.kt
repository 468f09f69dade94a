/*
 * Builds one of three kinds of holder objects, chosen by the constructor, and keeps them in the
 * shared `token` and `store` fields. The Gson constructor supports `convert`, which reads one
 * value from a response body and insists the body holds nothing after it. The filename constructor
 * supports `lockFile`, which opens and locks that file and keeps the channel in `store`. The
 * access-token constructor builds an `AccessToken` with an expiry time and keeps the scopes list.
 */
package app.json.io

import Nb.b_2
import retrofit2.Converter as JsonSource
import okhttp3.ResponseBody as HttpBody
import com.google.gson.stream.JsonReader as TokenReader
import com.google.auth.oauth2.AccessToken
import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.Gson
import com.google.gson.s_2
import com.google.gson.stream.JsonToken
import unnamed.FunctionDispatcher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Date

/**
 * Depending on the constructor used, converts a response body with a Gson type adapter,
 * locks a file by name, or holds an access token with its scopes.
 */
class JsonFileSource : JsonSource<Any?, Any?> {
    /**
     * Holds the Gson instance, the file name or the `AccessToken`, depending on the constructor.
     * The methods cast it back, so calling a method meant for another constructor's instance fails
     * at the cast.
     */
    val token: Any
    /**
     * Holds the adapter, the scopes list or, after a successful `lockFile`, the open
     * `FileChannel`. For a filename instance it stays null until a lock is taken.
     */
    var store: Any? = null

    constructor(gson: Gson, adapter: s_2) {
        token = gson
        store = adapter
    }

    constructor(filename: String) {
        token = filename + ""
    }

    constructor(accessToken: String, tokenType: String?, idToken: String?, expiresIn: Long?, scopes: ArrayList<*>?) {
        // `expiresIn` is read as seconds from now: 3600 gives the current time plus 3,600,000 ms.
        // A null value leaves the token with no expiration date.
        val expiresAt = if (expiresIn == null) {
            null
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            expiresIn * 1000L + currentTimeMillis
        }
        val expirationTime = if (expiresAt != null) Date(expiresAt) else null
        token = AccessToken(accessToken, expirationTime)
        store = scopes
    }

    override fun convert(obj: Any?): Any? {
        val response = obj as HttpBody
        val reader = response.charStream()
        val jsonReader = TokenReader(reader)
        // Gson's legacy strict mode is set before any token is read.
        jsonReader.setStrictness(Strictness.LEGACY_STRICT)
        val result: Any?
        try {
            result = (store as s_2).b(jsonReader)
            // Once the value is read, any token other than END_DOCUMENT is trailing content and is
            // rejected.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed in `finally`, so it is released whether reading succeeds or
            // throws.
            response.close()
        }
        return result
    }

    @Throws(IOException::class)
    fun lockFile() {
        val filename = token as String
        // A non-null `store` means a channel is already held, so repeated calls do nothing.
        if (store == null) {
            try {
                val file = File(filename)
                // Missing parent directories are created first; a bare file name has no parent, so
                // this step is skipped.
                file.parentFile?.mkdirs()
                val fileChannel = FileOutputStream(file).channel
                // The channel is stored before `lock()` so that the catch block can close it if
                // locking throws.
                this.store = fileChannel
                fileChannel?.lock()
            } catch (th: Throwable) {
                (this.store as FileChannel?)?.close()
                // Resetting to null lets a later call try again, and the cause is kept inside the
                // wrapping exception.
                this.store = null
                throw IllegalStateException(
                    FunctionDispatcher.concat3("Unable to lock file: '", filename, "'."),
                    th
                )
            }
        }
    }
}
