package callbacks

/** The callback the Application hands to [startup.StartupHooks]; [kind] says which. */
class StartupCallback(val kind: Int)
