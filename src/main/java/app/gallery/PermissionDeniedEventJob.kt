package app.gallery

import dev.android.player.framework.datastore.DataStoreHelper
import androidx.datastore.preferences.core.booleanPreferencesKey

// Remembers in the data store that the gallery permission was denied.
internal suspend fun GalleryFragment.reportPermissionDenied() {
        DataStoreHelper.put(requireContext(), booleanPreferencesKey("gallery_permission_denied"), true)
    }
