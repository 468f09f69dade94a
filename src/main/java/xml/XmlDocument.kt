package xml

/** A parsed XML document (the Sparta parser's document, served with pinyin4j). */
typealias XmlDocument = com.hp.hpl.sparta.Document
