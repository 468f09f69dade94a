package androidx.datastore.core

import java.io.File

/** The minified holder of the default coordinator of a store file: [a] makes a single-process one. */
object K_2 {
    @JvmField
    val a: (File) -> InterProcessCoordinator = { file -> createSingleProcessCoordinator(file) }
}
