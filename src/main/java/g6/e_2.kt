package g6

/** The minified name of FirebaseApp: [d] is its persistence key. */
interface e_2 {
    fun d(): String

    companion object {
        /** Starts Firebase for [context]'s app (FirebaseApp.initializeApp). */
        @JvmStatic
        fun g(context: android.content.Context) {
            com.google.firebase.FirebaseApp.initializeApp(context)
        }
    }
}
