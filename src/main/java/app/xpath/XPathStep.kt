package app.xpath

/** One step of an XPath expression (the sparta XPath library's step). */
typealias XPathStep = com.hp.hpl.sparta.xpath.Step
