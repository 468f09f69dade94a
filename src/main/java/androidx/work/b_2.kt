package androidx.work

/** The minified name of WorkManager's Data as the copied work-table code holds it: [data]; [b_3] converts it to and from bytes. */
class b_2(@JvmField val data: Data) {

    object b_3 {
        @JvmStatic
        fun a(bytes: ByteArray?): Data = Data.fromByteArray(bytes ?: ByteArray(0))

        @JvmStatic
        fun c(value: b_2): ByteArray = Data.toByteArrayInternal(value.data)
    }
}
