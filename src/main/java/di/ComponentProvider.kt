package di

import javax.inject.Provider

/** Provides one dependency of a component factory. */
interface ComponentProvider<T> : Provider<T>
