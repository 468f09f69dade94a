package contracts

import androidx.activity.result.contract.ActivityResultContracts

/** Asks the user for access to a folder of the device; answers its tree uri or null. */
typealias ResultContract = ActivityResultContracts.OpenDocumentTree
