package localization

import android.content.ContextWrapper
import app.AppContextHolder

/** Hands out the application context, whose resources follow the chosen language. */
class ResourceUtil private constructor() {
    fun getContext(): ContextWrapper? = AppContextHolder.context as? ContextWrapper

    companion object {
        private val instance = ResourceUtil()

        @JvmStatic
        fun getInstance(): ResourceUtil = instance
    }
}
