/*
 * Reads saved include/exclude entries from AdPrefs and expands them into absolute paths.
 * loadIncludedPaths parses a stored JSON array whose elements are JSON object strings.
 * resolveEntryPaths turns one such object into paths when its stored type matches the requested
 * one. collectParentDirectories walks a folder tree to gather the folders that hold files.
 */
package app.fileutil;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;

import app.DirectoryFilter;

import strings.StringDecoder;

import app.util2.AdPrefs;

import dev.android.player.framework.data.model.IncludeExcludeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IncludeExcludePaths {

  public static final String storageKey = StringDecoder.decode("", "");

  public static List<String> loadIncludedPaths(@IncludeExcludeItem.Type final int type) {
    final Application context = AppContextHolder.application;
    // Type 0 is read even when the stored flag is false. Other types need the flag set; otherwise
    // an immutable empty list is returned.
    if (AdPrefs.getBoolean(context, storageKey, StringDecoder.decode("", ""), false)
        || type == 0) {
      final ArrayList<String> result = new ArrayList<>();
      try {
        final JSONArray jsonArray =
          new JSONArray(
            AdPrefs.getString(
              context,
              storageKey,
              StringDecoder.decode("", ""),
              StringDecoder.decode("", "")
            )
          );
        final int length = jsonArray.length();
        for (int i = 0; i < length; i = i + 1) {
          final String json = jsonArray.optString(i);
          final ArrayList<String> paths = resolveEntryPaths(type, json);
          result.addAll(paths);
        }
      } catch (Exception e) {
        // If parsing fails partway through, the paths added from earlier elements are kept, so the
        // result may be partial rather than empty.
        e.printStackTrace();
      }
      return result;
    }

    return Collections.emptyList();
  }

  @NonNull public static ArrayList resolveEntryPaths(
    @IncludeExcludeItem.Type int type,
    @NonNull String json
  ) {
    final ArrayList<String> result = new ArrayList<>();
    try {
      final JSONObject obj = new JSONObject(json);
      final String path = obj.optString(StringDecoder.decode("", ""));
      final String name = obj.optString(StringDecoder.decode("", ""));
      // getInt throws when the key is absent or not numeric, and the catch turns that into an
      // empty result. path and name use optString, which does not throw.
      final int typeInJson = obj.getInt(StringDecoder.decode("", ""));
      if (typeInJson == type) {
        // When name equals this decoded marker, the entry stands for a whole folder tree, and
        // every folder holding a file under path is added. Otherwise path and name are joined into
        // one file path.
        if (StringDecoder.decode("", "").equals(name)) {
          final HashSet<String> paths =
            collectParentDirectories(
              new File(path)
            );
          result.addAll(paths);
        } else {
          // For path "/music" and name "a.mp3" this adds "/music/a.mp3".
          result.add(
            new File(path, name).getAbsolutePath()
          );
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /*
   * Collects the parent directories of all files found under the given
   * folder, recursing through the entries the filter accepts.
   */
  public static HashSet collectParentDirectories(@Nullable File folder) {
    // A HashSet folds duplicates: three files in one folder give that folder only once.
    final HashSet<String> result = new HashSet<>();

    if (folder == null || !folder.exists()) {
      return result;
    }

    // A file contributes its parent folder, so "/music/a.mp3" gives "/music"; this is the base
    // case of the recursion.
    if (folder.isFile()) {
      result.add(folder.getParent());
      return result;
    }

    final DirectoryFilter filter =
      new DirectoryFilter(1);
    final File[] subFolders = folder.listFiles(filter);

    // listFiles returns null when the folder can't be read, and that is treated like an empty
    // folder.
    if (subFolders != null) {
      for (final File subFolder : subFolders) {
        result.addAll(collectParentDirectories(subFolder));
      }
    }
    return result;
  }
}
