package app.gallery

import dev.android.player.framework.datastore.DataStoreHelper
import t0.e_2

// Remembers in the data store that the gallery permission was denied.
internal suspend fun GalleryFragment.reportPermissionDenied() {
        DataStoreHelper.put(requireContext(), e_2.a_2<Boolean>("gallery_permission_denied"), true)
    }
