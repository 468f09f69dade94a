/*
 * Pairs a view-model class with the function that builds it from extras, for lookup by class.
 */
package app.viewmodel

import androidx.lifecycle.O_2
import app.function2.Function1

class ViewModelInitializer<T:O_2>(val viewModelClass: Class<T>, val initializer: Function1<in Extras, out T>) {
}
