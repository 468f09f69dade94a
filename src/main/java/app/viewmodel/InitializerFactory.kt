/*
 * Builds view models from a fixed list of class-to-function initializers given at construction.
 */
package app.viewmodel

import androidx.lifecycle.O_2
import androidx.lifecycle.S_2

class InitializerFactory(vararg initializers: ViewModelInitializer<*>) : S_2.b_2 {

    val initializers: Array<out ViewModelInitializer<*>>

    /**
     * Every initializer is checked and the last one matching the class wins; no match, or a result
     * that is not an O_2, throws IllegalArgumentException.
     */
    override fun b(modelClass: Class<*>, extras: MutableExtras): O_2 {
        var viewModel: O_2? = null
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                val result = initializer.initializer.invoke(extras)
                viewModel = result as? O_2
            }
        }
        if (viewModel != null) {
            return viewModel
        }
        throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    init {
        this.initializers = initializers
    }
}
