/*
 * Turns a GoogleJsonResponseException from the Drive API into a typed exception that callers can
 * match by class. The message, the numeric code and the first error's reason are copied from the
 * response details. The companion's from chooses the subclass by HTTP status, and a 403 is further
 * split by that reason.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import strings.StringDecoder

sealed class GoogleDriveApiExceptions private constructor(cause: GoogleJsonResponseException) : Exception(
    cause.details.message
) {
    val code: Int = cause.details.code
    /**
     * Null when the response has no errors list or the list is empty.
     */
    val reason: String? = cause.details.errors?.firstOrNull()?.reason

    open class BadRequestException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    class InvalidQueryException internal constructor(cause: GoogleJsonResponseException) : BadRequestException(cause)
    open class UnauthorizedException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    open class ForbiddenException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    open class NotFoundException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    open class RateLimitExceededException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    open class ServerErrorException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)
    open class UnknownException internal constructor(cause: GoogleJsonResponseException) : GoogleDriveApiExceptions(cause)

    /**
     * Although from creates this only for a 403, it extends BadRequestException, so callers
     * catching that type also catch quota errors.
     */
    class StorageQuotaExceededException internal constructor(
        cause: GoogleJsonResponseException,
        // 80 MB
        var requiredSpace: Long = 80 * 1024 * 1024
    ) : BadRequestException(cause)

    companion object {
        /**
         * Maps a `GoogleJsonResponseException`
         * to a more specific `GoogleDriveApiExceptions` subclass based on its HTTP status code.
         *
         * @param throwable The original [GoogleJsonResponseException] from the Drive API.
         * @return A [GoogleDriveApiExceptions] representing the specific error type.
         */
        @JvmStatic
        fun from(throwable: GoogleJsonResponseException): GoogleDriveApiExceptions {
            // For example, 502 gives ServerErrorException, as 500 does, and 418 falls through to
            // UnknownException.
            return when (throwable.details.code) {
                400 -> BadRequestException(throwable)
                401 -> UnauthorizedException(throwable)
                403 -> {
                    // A null reason, or one not matching the decoded value, yields
                    // ForbiddenException.
                    when (throwable.details.errors?.firstOrNull()?.reason) {
                        StringDecoder.decode("", "") -> StorageQuotaExceededException(throwable)
                        else   -> ForbiddenException(throwable)
                    }
                }
                404 -> NotFoundException(throwable)
                429 -> RateLimitExceededException(throwable)
                500 -> ServerErrorException(throwable)
                502, 503, 504 -> ServerErrorException(throwable)
                else -> UnknownException(throwable)
            }
        }
    }
}
