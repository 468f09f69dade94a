package app.insets

import androidx.core.view.WindowInsetsCompat

/** A view's window insets as the insets listeners of the hubs read them: [impl] holds them. */
class WindowInsetsWrapper(@JvmField val impl: WindowInsetsCompat)
