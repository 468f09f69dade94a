package app.ui.special

import androidx.appcompat.app.ActionBar

/** Hides the action bar's own title (the detail screens show theirs in the header). */
fun ActionBar.r() = setDisplayShowTitleEnabled(false)
