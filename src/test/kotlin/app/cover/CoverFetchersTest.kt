package app.cover

import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.InputStream

/** The genre and artist cover fetchers, as Glide runs them for a cover that can't be opened. */
@RunWith(RobolectricTestRunner::class)
class CoverFetchersTest {
    @Test
    fun aCoverThatCannotBeOpenedFailsItsLoadOnce() {
        val calls = mutableListOf<String>()
        val failures = mutableListOf<Exception>()
        val callback = object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) { calls += "ready" }
            override fun onLoadFailed(e: Exception) { calls += "failed"; failures += e }
        }
        GenreCoverLoader.GenreCoverFetcher(Genre().apply { id = 1 }).loadData(Priority.NORMAL, callback)
        ArtistCoverLoader.ArtistCoverFetcher(Artist().apply { id = 1 }).loadData(Priority.NORMAL, callback)
        println("cover loads failed with $failures")
        assertEquals(listOf("failed", "failed"), calls)
    }
}
