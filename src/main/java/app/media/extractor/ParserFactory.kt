package app.media.extractor

/** Makes a new set of parsers for one media source. */
fun interface ParserFactory {
    fun createParsers(): Array<Parser>
}
