package app.utils2

/** The insets of one kind of window bar (status bar, navigation bar, ...). */
typealias Insets2 = androidx.core.graphics.Insets
