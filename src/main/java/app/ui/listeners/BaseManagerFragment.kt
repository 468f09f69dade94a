package app.ui.listeners

/** The manager screens' base with the five-action menu is the MenuFragment. */
typealias BaseManagerFragment = MenuFragment
