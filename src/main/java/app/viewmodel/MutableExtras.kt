/*
 * Creates extras that start with a copy of every entry of the given extras, which default to
 * empty.
 */
package app.viewmodel

class MutableExtras(initialExtras: Extras = Extras.Empty.INSTANCE) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }
}
