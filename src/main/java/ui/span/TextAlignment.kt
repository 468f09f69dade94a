package ui.span

/** How the lines of a text are aligned; MIXED when the lines differ. */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED,
}
