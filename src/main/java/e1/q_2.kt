package e1

/** The minified name of media3's ExtractorsFactory: [g] makes a new set of extractors. */
fun interface q_2 {
    fun g(): Array<m_2>
}
