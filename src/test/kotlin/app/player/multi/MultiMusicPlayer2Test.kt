/*
 * Tests playback through Android's MediaPlayer under Robolectric, with a generated one-second WAV
 * file played by the shadow media player. One test checks that MultiMusicPlayer2 is prepared,
 * playing and naming its source once the main looper drains. The other checks that a
 * MediaPlayerWrapper reports errors and that further loads leave no descriptor open.
 */
package app.player.multi

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import tv.danmaku.ijk.media.player.AndroidMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MultiMusicPlayer2Test {

    /** One second of 8 kHz mono 16-bit silence as a WAV file. */
    private fun writeWav(file: File) {
        val pcm = ByteArray(8000 * 2)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes, which is 36 header bytes plus the
        // data: 36 + 16000 = 16036.
        header.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, 8000 Hz, byte rate 8000 × 1 × 2 =
        // 16000, block align 2 and 16 bits per sample.
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(pcm.size)
        file.writeBytes(header.array() + pcm)
    }

    @Test
    fun engineSetsASourcePreparesItAndPlays() {
        val context = RuntimeEnvironment.getApplication()
        val song = File(context.cacheDir, "tone.wav")
        writeWav(song)
        // Registers a 1000 ms duration and a zero preparation delay for this path with the shadow
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), ShadowMediaPlayer.MediaInfo(1000, 0))

        val engine = MultiMusicPlayer2(context)
        var prepared = false
        engine.onPreparedListener = { prepared = true }
        engine.setDataSource(song.path, true)
        // Runs the tasks queued on the main looper, so callbacks posted there have fired before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prepared)
        assertTrue(engine.isInitialized())
        assertTrue(engine.isPlaying())
        assertEquals("Default", engine.getDataSource())
        assertEquals(song.path, engine.getSong())
    }

    @Test
    fun aPlayerReportsAnErrorOfEachSourceAndKeepsNoDescriptorOpen() {
        val context = RuntimeEnvironment.getApplication()
        val song = File(context.cacheDir, "tone.wav")
        writeWav(song)
        // A provider answers for any source, so the Uri loads further down also get media info.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val player = MediaPlayerWrapper(context, "Default", true)
        val errors = mutableListOf<Throwable>()
        player.errorCallback = { _, _, _, error -> errors += error }
        player.errorListener = player.errorCallback
        repeat(2) {
            player.setSource(song.path, true)
            // Raises MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO on the platform player held
            // inside the AndroidMediaPlayer.
            shadowOf((player.getMediaPlayer() as AndroidMediaPlayer).internalMediaPlayer)
                .invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, errors.size)

        // the process's descriptors open on the song (other threads of the run open and close their own meanwhile)
        val onSong = { File("/proc/self/fd").listFiles()!!.count { runCatching { Files.readSymbolicLink(it.toPath()) == song.toPath() }.getOrDefault(false) } }
        // The baseline is taken after the error rounds, so only descriptors opened by the five
        // loads below would change the count.
        val open = onSong()
        repeat(5) { player.setSource(Uri.fromFile(song), false) }
        shadowOf(Looper.getMainLooper()).idle()
        player.release()
        assertEquals(open, onSong())
    }
}
