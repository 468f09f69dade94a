package g6

/** The minified name of FirebaseApp: [d] is its persistence key. */
interface e_2 {
    fun d(): String
}
