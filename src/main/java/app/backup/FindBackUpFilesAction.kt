/*
 * Collects backup files from one directory on the IO dispatcher, turning each into a BackupFile
 * with a version parsed from its name. On API 29 and later it queries MediaStore's files
 * collection, passing the directory wrapped in % wildcards as the first selection argument, and
 * returns content URIs. On older releases it lists the directory on disk and returns file paths
 * instead.
 */
package app.backup

import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import app.AppContextHolder
import dev.android.player.framework.data.model.BackupFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FindBackUpFilesAction(private val directory: String) {

  suspend fun run(): List<BackupFile> {
    return withContext(Dispatchers.IO) {
      val files = arrayListOf<BackupFile>()
      if (Build.VERSION.SDK_INT >= 29) {
        val projection = arrayOf(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
        val selection = strings.StringDecoder.decode("", "")
        // Two directory markers are replaced by fixed strings before matching; any other directory
        // is matched exactly as given.
        val splitDir = when {
          directory.contains(strings.StringDecoder.decode("", ""), false) -> strings.StringDecoder.decode("", "")
          directory.contains(strings.StringDecoder.decode("", ""), false) -> strings.StringDecoder.decode("", "")
          else -> directory
        }
        val selectionArgs = arrayOf("%" + splitDir + "%", strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
        val uri = MediaStore.Files.getContentUri(strings.StringDecoder.decode("", ""))
        val contentResolver = AppContextHolder.context.contentResolver
        // A query that throws gives an empty list and a null cursor gives the still-empty list, so
        // query failures reach callers as an empty result.
        val cursor = try {
          contentResolver.query(uri, projection, selection, selectionArgs, null)
        } catch (e: Exception) {
          e.printStackTrace()
          return@withContext emptyList()
        }
        cursor ?: return@withContext files
        cursor.use {
          val nameColumn = it.getColumnIndexOrThrow(strings.StringDecoder.decode("", ""))
          val idColumn = it.getColumnIndexOrThrow(strings.StringDecoder.decode("", ""))
          val dateColumn = it.getColumnIndexOrThrow(strings.StringDecoder.decode("", ""))
          while (it.moveToNext()) {
            val date = it.getLong(dateColumn)
            val name = it.getString(nameColumn)
            val id = it.getLong(idColumn)
            val version = BackupConstants.getVersionFromName(name!!)
            // Each row's id is appended to the collection URI, giving a content URI the file can
            // later be opened through.
            val contentUri = ContentUris.withAppendedId(uri, id)
            val backupFile = BackupFile(name, version, date, contentUri)
            files.add(backupFile)
            strings.StringDecoder.decode("", "")
            backupFile.toString()
          }
        }
      } else {
        val dir = File(directory)
        // A missing path, or a path that is not a directory, gives an empty list; a null listing
        // adds nothing.
        if (!dir.exists() || !dir.isDirectory) return@withContext emptyList()
        dir.listFiles()?.forEach { file ->
          val version = BackupConstants.getVersionFromName(file.name)
          val backupFile = BackupFile(file.name, version, file.length(), path = file.path)
          files.add(backupFile)
          strings.StringDecoder.decode("", "")
          backupFile.toString()
        }
      }
      files
    }
  }
}
