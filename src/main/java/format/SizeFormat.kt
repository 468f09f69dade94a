package format

import runtime.probe.Logger2

/** This byte count as text ("1.5 KB", "2.0 MB", ...). */
fun Long.asFormatSize(): String = Logger2.formatSize(this)
