package app.checked

import app.bootstrap.FirstCheckedListener

/** Two listeners that are handed out together. */
class CheckedListenerPair(
    @JvmField val first: FirstCheckedListener,
    @JvmField val second: FirstCheckedListener
)
