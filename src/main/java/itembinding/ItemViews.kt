package itembinding

import android.view.View

/** The views of one list item, found once; [kind] says which item layout. */
class ItemViews(val root: View, val container: View, val flagView: View, val nameView: View, val kind: Int)
