package fonts

/** A query for a downloadable font, e.g. "name=Manrope&weight=700". */
class FontQuery(val query: String)
