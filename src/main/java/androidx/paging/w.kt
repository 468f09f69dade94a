package androidx.paging

/** The minified name of the paged-data source that a kind-6 [app.cache.FileCache] is made from. */
class w
