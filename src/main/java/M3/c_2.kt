package M3

import com.google.android.datatransport.Encoding

/** The minified name of datatransport's Encoding, made from its [name] (e.g. "proto"). */
class c_2(name: String) {
    @JvmField
    val encoding: Encoding = Encoding.of(name)
}
