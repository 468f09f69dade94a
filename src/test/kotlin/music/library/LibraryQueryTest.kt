package music.library

import android.media.MediaMetadataRetriever
import android.os.Environment
import android.provider.MediaStore
import app.AppContextHolder
import app.mediacache.DurationFilter
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryQueryTest {

    @Test
    fun scanFilterDropsASongShorterThanTheMinimumDurationKnownToMediaStore() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val song = File(Environment.getExternalStorageDirectory(), "Music/ringtone.mp3")
        song.parentFile!!.mkdirs()
        song.writeBytes(ByteArray(1024))
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")

        // The library's default scan setting drops songs of 30 seconds or less
        assertFalse(DurationFilter(30_000L).accept(song.path))
    }
}
