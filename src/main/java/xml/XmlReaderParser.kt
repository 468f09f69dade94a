package xml

import com.hp.hpl.sparta.ParseHandler
import com.hp.hpl.sparta.ParseLog
import com.hp.hpl.sparta.Parser
import java.io.Reader

/** Parses the XML text of [reader] at construction, sending its events to [handler]. */
class XmlReaderParser(reader: Reader, log: ParseLog, encoding: String?, handler: ParseHandler) {
    init {
        Parser.parse("", reader, log, encoding, handler)
    }
}
