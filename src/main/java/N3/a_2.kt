package N3

import com.google.android.datatransport.cct.CCTDestination

/** The minified name of datatransport's CCT destination; [e] is its instance. */
object a_2 {
    @JvmField
    val e: CCTDestination = CCTDestination.INSTANCE
}
