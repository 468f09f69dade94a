package app.errors

import app.backup.errors.toAppException
import com.google.api.client.googleapis.json.GoogleJsonResponseException

/**
 * What to throw for a failed Drive call: a transient failure (rate limit, server error) is thrown
 * as it is, so the caller may try again; any other is mapped to the batch's own exceptions.
 */
fun GoogleJsonResponseException.rethrowUnlessTransient(): Throwable =
    if (statusCode == 429 || statusCode >= 500) this else toAppException(this)
