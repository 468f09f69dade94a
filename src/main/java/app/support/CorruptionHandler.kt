package app.support

/** What a data store puts in place of a file it can't read: [produceNewData] gets the failure. */
class CorruptionHandler(@JvmField val produceNewData: (Throwable) -> Any?)
