package app.requests

/** A request as the filters see it: its [name]. */
class RequestInfo(val name: String)
