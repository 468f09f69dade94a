package H1

/** The minified name of another of media3's container extractors that an extractors factory hands out. */
class a_2 : e1.m_2
