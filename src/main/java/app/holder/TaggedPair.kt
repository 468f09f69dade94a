package app.holder

/** Two values kept together; [kind] tells what they are (6: a marker file's name and its store). */
class TaggedPair(val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
