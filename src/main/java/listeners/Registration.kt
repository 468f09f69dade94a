package listeners

import app.functional.ValueConsumer

/** A listener's registration for a value that is resolved later. */
class Registration(@JvmField val value: Any?, @JvmField val indexCallback: ValueConsumer<Int>) {
    @JvmField
    @Volatile
    var cancelled = false

    @JvmField
    @Volatile
    var resolved = false
}
