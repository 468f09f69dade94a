package app.lyrics.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dev.android.player.lyrics.provider.data.LyricsFile
import java.io.File

/** The lyrics editor's state: the text of the lyrics file being edited. */
class LyricsEditViewModel(application: Application) : AndroidViewModel(application) {

    val lyricsLiveData = MutableLiveData<String?>()

    /** Reads [file]'s text (UTF-8) and posts it; null when the file is missing or cannot be read. */
    fun loadLyricsForEdit(file: LyricsFile) {
        val text = try {
            file.path?.let { path -> File(path).takeIf { it.isFile }?.readText(Charsets.UTF_8) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        lyricsLiveData.postValue(text)
    }
}
