package listeners

/** The listener the Application sets on [activities.ActivityEvents]. */
class ActivityEventListener
