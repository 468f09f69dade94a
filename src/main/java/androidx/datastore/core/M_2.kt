package androidx.datastore.core

import java.io.File

/** The minified name of the data store's file storage: [serializer] reads and writes the file that [produceFile] names. */
class M_2<T>(
    serializer: j0_2<T>,
    coordinatorProducer: (File) -> InterProcessCoordinator,
    produceFile: () -> File
) : Storage<T> by FileStorage(serializer, coordinatorProducer, produceFile)
