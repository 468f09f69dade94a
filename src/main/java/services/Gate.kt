package services

/** Key under which the gate service is registered in [notification.ServiceLocator]; [check] throws when it is not usable. */
interface Gate {
    fun check()
}
