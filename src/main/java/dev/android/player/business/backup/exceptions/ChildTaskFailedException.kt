/*
 * Unchecked failure with a message only, outside the BatchFatalException hierarchy.
 */
package dev.android.player.business.backup.exceptions

class ChildTaskFailedException(message: String) : RuntimeException(message)
