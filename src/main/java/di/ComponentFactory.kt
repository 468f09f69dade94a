package di

import javax.inject.Provider

/** A factory of one component: [get] builds it from the providers it holds. */
interface ComponentFactory<T : Any> : Provider<T>
