package providing

import supply.InstanceSupplier

/** A supplier that makes the instance that a provider method of a module gives. */
interface ProvidesFactory<T> : InstanceSupplier<T>
