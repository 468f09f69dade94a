package services

/** A service that [notification.ServiceLocator] hands out; [check] throws when it is not usable. */
interface Gate {
    fun check()
}
