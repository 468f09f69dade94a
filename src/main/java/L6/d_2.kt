package L6

/** A minified Firebase component type (heartbeat consumers), used by its class. */
interface d_2
