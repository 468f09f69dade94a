package app.storage2

import java.io.File
import java.io.FileFilter

// ============================================================================
// FILE FILTER ADAPTER (for File.listFiles)
// ============================================================================

class FileFilterAdapter(val scanner: StorageScanner) : FileFilter {
    override fun accept(file: File): Boolean {
        return scanner.isIncluded(file)
    }
}
