package app.storeconfig

import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer

/** How the app's key-value data stores are written to their files. */
object DefaultStoreConfig {
    @JvmField
    val instance: OkioSerializer<Preferences> = PreferencesSerializer
}
