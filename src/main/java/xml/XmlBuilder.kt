/*
 * Builds an XmlDocument from the Sparta parser's callbacks, keeping a stack of open elements. The
 * first element becomes the document element, and each later one is appended to the element on top
 * of the stack. Character data goes to the top element and is joined into its last Text child when
 * it has one.
 */
package xml

import com.hp.hpl.sparta.Element
import com.hp.hpl.sparta.ParseHandler
import com.hp.hpl.sparta.ParseSource
import com.hp.hpl.sparta.Text
import java.util.ArrayDeque

/** Builds a [document] from the parser's events. */
class XmlBuilder : ParseHandler {
    val document = XmlDocument()
    private var source: ParseSource? = null
    private val open = ArrayDeque<Element>()

    override fun setParseSource(source: ParseSource?) {
        this.source = source
        if (source != null) document.setSystemId(source.systemId)
    }

    override fun getParseSource(): ParseSource? = source

    override fun startDocument() {}

    override fun endDocument() {}

    override fun startElement(element: Element) {
        val parent = open.peek()
        if (parent == null) document.setDocumentElement(element) else parent.appendChild(element)
        open.push(element)
    }

    override fun endElement(element: Element) {
        open.poll()
    }

    override fun characters(buf: CharArray, offset: Int, length: Int) {
        // Text outside any element is dropped. Consecutive chunks merge, so "a" followed by "b"
        // becomes one Text node "ab".
        val parent = open.peek() ?: return
        val last = parent.lastChild
        if (last is Text) last.appendData(buf, offset, length) else parent.appendChild(Text(String(buf, offset, length)))
    }
}
