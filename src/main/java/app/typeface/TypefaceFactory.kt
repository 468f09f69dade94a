package app.typeface

/** Run once the analytics module took an ad placement's answer; there is nothing more to do. */
class TypefaceFactory(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
