package Id

/** The minified name of the source that a variant-18 [app.prefs.MultiTypeCallback] is built from. */
class c_2
