package providers

import javax.inject.Provider

/** A provider of the application context (or another single instance). */
interface InstanceProvider : Provider<Any?>
