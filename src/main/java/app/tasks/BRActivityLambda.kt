package app.tasks

/** Work that a screen hands to a runnable. */
class BRActivityLambda {
    fun interface Task {
        fun perform()
    }
}
