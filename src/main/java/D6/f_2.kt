package D6

/** The minified name of the data store whose file corruption [app.bootstrap.ResultHandler] (kind 1) answers. */
class f_2
