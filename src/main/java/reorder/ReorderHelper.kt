package reorder

import app.recycler.ItemDragDecoration

/** The drag-to-reorder callbacks under the name some callers use: those of [ItemDragDecoration]. */
class ReorderHelper private constructor() {

    interface OnItemMovedListener : ItemDragDecoration.OnItemMovedListener
}
