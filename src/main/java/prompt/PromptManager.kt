package prompt

import android.app.Activity

/** Shows the prompts that follow a finished task (rate, review) on the screen that is in front. */
object PromptManager {
    @JvmField
    val instance = PromptManager

    object Launcher {
        /** Runs [show] for [activity] unless it is going away ([kind] as the caller passes it). */
        @JvmStatic
        fun show(manager: PromptManager, activity: Activity, show: () -> Unit, kind: Int) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                show()
            }
        }
    }
}
