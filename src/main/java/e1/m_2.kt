package e1

/** The minified name of media3's Extractor. */
interface m_2
