/*
 * Provides a ParseLog that prints each message to standard error as systemId(line): message,
 * followed by its level in brackets, and one shared instance of it.
 */
package xml

import com.hp.hpl.sparta.ParseLog

/** Parser logs: [defaultLog] writes errors, warnings and notes to standard error. */
object XmlLoggers {
    open class XmlLog : ParseLog {
        override fun error(message: String?, systemId: String?, line: Int) {
            System.err.println("$systemId($line): $message (ERROR)")
        }

        override fun warning(message: String?, systemId: String?, line: Int) {
            System.err.println("$systemId($line): $message (WARNING)")
        }

        override fun note(message: String?, systemId: String?, line: Int) {
            System.err.println("$systemId($line): $message (NOTE)")
        }

        fun logError(line: Int, message: String, systemId: String) = error(message, systemId, line)

        fun logNote(message: String) = note(message, "", 1)
    }

    @JvmField
    val defaultLog = XmlLog()
}
