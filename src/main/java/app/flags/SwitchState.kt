package app.flags

import androidx.lifecycle.MutableLiveData

/** The on/off state of a settings switch that other screens follow. */
class SwitchState private constructor() {
    val state = MutableLiveData<Boolean>()

    fun update(enabled: Boolean) {
        state.postValue(enabled)
    }

    companion object {
        private val instance = SwitchState()

        @JvmStatic
        fun getInstance(): SwitchState = instance
    }
}
