package diagnostics

import java.util.concurrent.Executor

/** Runs the profile installer's work on the calling thread; [kind] 1 is the only one. */
class DiagnosticsCallback(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
