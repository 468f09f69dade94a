/*
 * Models backup list rows as immutable values, and each state change builds a new object instead
 * of mutating one. GroupedItem carries a group position and an expanded flag, while PlainItem is a
 * single selectable entry. Both return their itemId from getItemId. Their hand-written equals and
 * hashCode cover every field, so two rows are equal only when all their state matches.
 */
package app.backup.adapter

import musicplayer.musicapp.playmusic.mp3player.ui.backup.adapter.GroupPos

sealed class BackupItem {

    abstract fun getItemId(): String

    abstract fun deselect(): BackupItem

    class GroupedItem(
        val data: Any,
        @JvmField val itemId: String,
        val selected: Boolean,
        val groupPos: GroupPos,
        val expanded: Boolean
    ) : BackupItem() {

        override fun getItemId(): String {
            return itemId
        }

        override fun deselect(): BackupItem {
            return GroupedItem(data, itemId, selected, groupPos, false)
        }

        /**
         * Fields are checked in order, stopping at the first mismatch; groupPos is compared by
         * reference (!==), not with equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GroupedItem) {
                return false
            }
            return (if (data != other.data) {
                false
            } else (if (itemId != other.itemId) {
                false
            } else (if (selected != other.selected) {
                false
            } else (if (groupPos !== other.groupPos) {
                false
            } else expanded == other.expanded))))
        }

        /**
         * Folds each field hash with the factor 31; the Boolean selected maps to 1231 or 1237, the
         * values java.lang.Boolean.hashCode uses.
         */
        override fun hashCode(): Int {
            return ((((data.hashCode() * 31 + itemId.hashCode()) * 31 + (
                if (selected) 1231 else 1237
            )) * 31 + groupPos.hashCode()) * 31 + expanded.hashCode())
        }

        override fun toString(): String {
            return (
                strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.data + strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.itemId + strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.selected + strings.StringDecoder.decode("", "") + this.groupPos + strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.expanded + ')'
                )
        }
    }

    class PlainItem(
        val selected: Boolean,
        @JvmField val itemId: String,
        val data: Any
    ) : BackupItem() {

        override fun getItemId(): String {
            return itemId
        }

        /**
         * Returns a copy with selected forced to false, keeping the id and data.
         */
        override fun deselect(): BackupItem {
            return PlainItem(false, itemId, data)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PlainItem) {
                return false
            }
            return (if (data != other.data) {
                false
            } else (if (itemId != other.itemId) {
                false
            } else selected == other.selected))
        }

        /**
         * Example: data hash 2, itemId hash 3, selected true gives (2*31+3)*31+1231 = 2015+1231 =
         * 3246.
         */
        override fun hashCode(): Int {
            return ((this.data.hashCode() * 31 + this.itemId.hashCode()) * 31 + (if (this.selected) 1231 else 1237))
        }

        override fun toString(): String {
            return (
                strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.data + strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.itemId + strings.StringDecoder.decode(
                    "",
                    ""
                ) + this.selected + ')'
                )
        }
    }
}
