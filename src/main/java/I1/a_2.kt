package I1

/** The minified name of one of media3's container extractors that an extractors factory hands out. */
class a_2 : e1.m_2
