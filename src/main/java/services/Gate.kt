package services

/** Key under which the gate service is registered in [notification.ServiceLocator]. */
interface Gate
