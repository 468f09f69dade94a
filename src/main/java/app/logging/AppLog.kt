/*
 * Routes log calls through Logger2. Each call builds its tag with formatTag, a decoded prefix plus
 * the component name and a closing bracket. Calls that take no logger go to the shared logger
 * field, so replacing it redirects all of them. The overloads that take a logger write to that
 * instance instead, and info, debug and error only forward.
 */
package app.logging

import dev.android.player.business.statics.utils.StatsLogLevel
import logging.Logger2
import strings.StringDecoder

object AppLog {

    @JvmField
    var logger: Logger2 = Logger2({ it.getMethod() }, StatsLogLevel.INFO)

    @JvmStatic
    fun formatTag(component: String): String {
        return StringDecoder.decode("", "") + component + "]"
    }

    fun logInfo(component: String, message: String) {
        logger.info(formatTag(component), message)
    }

    @JvmStatic
    fun logError(component: String, message: String, throwable: Throwable?) {
        logger.error(formatTag(component), message, throwable)
    }

    fun logDebug(component: String, message: String) {
        logger.debug(formatTag(component), message)
    }

    fun logWarning(component: String, message: String) {
        logger.warn(formatTag(component), message)
    }

    fun logInfo(logger: Logger2, component: String, message: String) {
        logger.info(formatTag(component), message)
    }

    fun logDebug(logger: Logger2, component: String, message: String) {
        logger.debug(formatTag(component), message)
    }

    fun logWarning(logger: Logger2, component: String, message: String) {
        logger.warn(formatTag(component), message)
    }

    fun info(component: String, message: String) = logInfo(component, message)

    fun debug(component: String, message: String) = logDebug(component, message)

    fun error(component: String, message: String, throwable: Throwable?) = logError(component, message, throwable)
}
