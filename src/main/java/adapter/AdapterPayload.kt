package adapter

import app.backup.adapter.BackupSelectorAdapter

/** Payloads for partial rebinds of the selector lists. */
object AdapterPayload {
    /** Only the check state changed. */
    val SELECTION: Any get() = BackupSelectorAdapter.PAYLOAD_CHECKED
}
