package actions

/** Actions grouped under one owner; an [Entry] is one of them. */
class ActionGroup {
    class Entry(@JvmField val action: ViewHolderAction)
}
