package com.inmobi.media

/** Suspend lambda that returns the Boolean it receives. */
class Il : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return value
    }
}
