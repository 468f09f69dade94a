package actions

/** Actions grouped under one owner; an [Entry] is one of them. */
class ActionGroup {
    class Entry(@JvmField val action: ViewHolderAction)

    /** The list item that an owner binds its actions to. */
    class Binding
}
