package androidx.paging

import kotlinx.coroutines.CoroutineScope

/** The minified name of paging's cache of page events, kept for as long as [scope] lives. */
class f_2<T>(@JvmField val scope: CoroutineScope)
