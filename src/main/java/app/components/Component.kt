package app.components

/** Something built by a [ComponentFactory]. */
interface Component
