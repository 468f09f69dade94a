/*
 * Downloads, caches and parses the upgrade config that sets UpgradeFlag.enabled. downloadFile
 * streams a URL into a local file and copies a bundled asset there instead if anything fails.
 * clearDirectory empties the cache folder before a download. readRemoteFlag decodes the file text
 * with Decoder and reads one boolean from the resulting JSON into the given flag. Each method logs
 * its errors via AppUpdateHelper instead of rethrowing them.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import app.file.FileUtils

import app.filter.SearchItemFactory as SearchProviderFactory
import app.install.AppUpdateHelper
import app.AppContextHolder

import dev.rotech.decode.Decoder

import strings.StringDecoder

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

object UpgradeConfigLoader
{
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    // Kotlin's lazy runs the SearchProviderFactory initializer once, on the first access to value;
    // every reader casts the result to UpgradeFlag, so any other type fails with a
    // ClassCastException.
    @JvmField
    val configLazy = lazy(SearchProviderFactory(4))

    /** The remote upgrade flag, read from the downloaded config. */
    val config: UpgradeFlag
        get() = configLazy.value as UpgradeFlag

    // Deletes only the direct entries; File.delete returns false for a non-empty subdirectory, so
    // such folders and their contents remain.
    fun clearDirectory(directory: File) {
        try {

            if (directory.isDirectory && directory.exists()) {

                val files = directory.listFiles()

                // listFiles returns null on an I/O error, in which case nothing is deleted.
                if (files != null) {

                    for (file in files) {

                        file.delete()
                    }
                }
            }

        } catch (base: Throwable) {

            AppUpdateHelper.logError(StringDecoder.decode("", "") + base.message, base)
        }
    }

    // Synchronized on the UpgradeConfigLoader object, so concurrent calls run one after another.
    @Synchronized
    fun downloadFile(url: String, localFile: File) {
        try {

            StringDecoder.decode("", "")

            // An existing target is kept and only logged, which is why callers clear the directory
            // before downloading.
            if (!localFile.exists()) {

                AppUpdateHelper.log(StringDecoder.decode("", "") + url)

                val connection = URL(url).openConnection()

                // The 5000 ms timeouts apply only to HTTP and HTTPS connections; other URL schemes
                // keep their defaults.
                if (connection is HttpURLConnection) {

                    connection.connectTimeout = 5000

                    connection.readTimeout = 5000
                }

                connection.connect()

                val inputStream = connection.inputStream

                val outputStream = FileOutputStream(localFile)

                // Copies in 1024-byte chunks until read returns -1, writing only the count
                // actually read each time.
                val buffer = ByteArray(1024)

                while (true) {

                    val length = inputStream.read(buffer)

                    if (length == -1) {

                        break
                    }

                    outputStream.write(buffer, 0, length)
                }

                outputStream.flush()

                outputStream.close()

                inputStream.close()

                StringDecoder.decode("", "")

            } else {

                AppUpdateHelper.log(StringDecoder.decode("", "") + localFile.absolutePath)
            }

        } catch (base: Throwable) {

            // On any failure, including a timeout, the bundled asset is copied over the target;
            // FileOutputStream truncates first, so partial download bytes are replaced.
            copyFallbackConfig(localFile)

            AppUpdateHelper.logError(StringDecoder.decode("", "") + base.message, base)
        }
    }

    @JvmStatic
    fun copyFallbackConfig(file: File) {
        try {

            // Same 1024-byte copy loop as downloadFile, reading a fixed asset through the global
            // application context.
            val inputStream = AppContextHolder.context.assets.open(StringDecoder.decode("", ""))

            val fileOutputStream = FileOutputStream(file)

            val buffer = ByteArray(1024)

            while (true) {

                val read = inputStream.read(buffer)

                if (read != -1) {

                    fileOutputStream.write(buffer, 0, read)
                } else {

                    fileOutputStream.flush()

                    fileOutputStream.close()

                    inputStream.close()

                    return
                }
            }

        } catch (base: Throwable) {

            AppUpdateHelper.logError(StringDecoder.decode("", "") + base.message, base)
        }
    }

    // Sets upgradeFlag.enabled from the file's decoded JSON; when the key is absent, optBoolean
    // yields true.
    fun readRemoteFlag(configFile: File, upgradeFlag: UpgradeFlag) {
        try {

            val configText = FileUtils.readText(configFile)

            // decodedConfig is null when Decoder is unavailable or its decoding throws; the
            // JSONObject constructor then throws, and the outer catch logs it, leaving enabled
            // unchanged.
            val decodedConfig = try {

                if (Decoder.available) Decoder.decodeStringServer(configText) else null

            } catch (e: Throwable) {

                e.printStackTrace()

                null
            }

            upgradeFlag.enabled =

                JSONObject(

                    decodedConfig

                ).optBoolean(StringDecoder.decode("", ""), true)

        } catch (base: Throwable) {

            AppUpdateHelper.logError(StringDecoder.decode("", "") + base.message, base)
        }
    }
}
