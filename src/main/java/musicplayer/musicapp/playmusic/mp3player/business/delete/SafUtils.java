/*
 * Helpers for the Storage Access Framework. findDocumentFile walks a granted document tree one
 * path segment at a time. At each level it lists the folder's children through the
 * ContentResolver, matches a child by display name, and in the end returns a document only if it
 * is a non-directory with a MIME type. getSavedTreeUri returns the stored tree URI only while a
 * persisted write grant for it still exists. getExternalStorageRoots derives storage root paths
 * from the app's external files directories.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import app.AppContextHolder;
import closeables.CloseableUtils;
import documents.DocumentHandle;
import documents.DocumentQuery;
import documents.SafDocumentHandle;
import app.typeface.SharedHelpers;
import app.prefs.AppPrefs;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class SafUtils {
   public static DocumentHandle findDocumentFile(Uri treeUri, File file, String rootPath) {
      // Both the tree URI and the root path are required; if either is null the method returns
      // null.
      if(rootPath != null && treeUri != null) {
			String relative;
		
			try {
				// The +1 skips the character after the root prefix. For example, root /storage/X
				// and file /storage/X/Music/a.mp3 give Music/a.mp3. An IOException from
				// canonicalisation gives null.
				relative = file.getCanonicalPath().substring(rootPath.length() + 1);
			} catch (IOException e) {
				return null;
			}
		
			Context context = AppContextHolder.cachedContext;
			// The walk starts at the tree's root document, and each pass of the loop below moves
			// at most one level down.
			DocumentHandle workingFile = new SafDocumentHandle(context,
					DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
			for(String name : relative.split(StringDecoder.decode("", ""))) {
				SafDocumentHandle current = (SafDocumentHandle) workingFile;
				Context currentContext = current.context;
				ContentResolver resolver = currentContext.getContentResolver();
				Uri parentUri = current.uri;
				Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(
						parentUri, DocumentsContract.getDocumentId(parentUri));
				ArrayList<Uri> list = new ArrayList<>();
				Cursor cursor = null;

				try {
					// Only document_id is fetched here. Each child's display name is queried
					// separately below.
					cursor = resolver.query(children, new String[]{"document_id"}, null, null, null);

					while(cursor.moveToNext()) {
						list.add(DocumentsContract.buildDocumentUriUsingTree(parentUri, cursor.getString(0)));
					}
				} catch (Exception e) {
					e.toString();
				} finally {
					if(cursor != null) {
						try {
							CloseableUtils.close(cursor);
						} catch (RuntimeException e) {
							throw e;
						} catch (Exception e) {
						}
					}
				}

				Uri[] uris = list.toArray(new Uri[list.size()]);
				int count = uris.length;
				DocumentHandle[] handles = new DocumentHandle[count];
				for(int i = 0; i < uris.length; i++) {
					handles[i] = new SafDocumentHandle(currentContext, uris[i]);
				}

				DocumentHandle match = null;
				for(int i = 0; i < count; i++) {
					SafDocumentHandle candidate = (SafDocumentHandle) handles[i];
					// Costs one display-name query per child. The first child whose name equals
					// the segment exactly wins.
					if(name.equals(DocumentQuery.queryString(candidate.context, candidate.uri, "_display_name"))) {
						match = candidate;
						break;
					}
				}

				// If no child matches, the walk stays at the current folder and looks for the next
				// segment there.
				if(match != null) {
					workingFile = match;
				}
			}
			
			// Only a file (not a directory) with a known type is returned.
			SafDocumentHandle result = (SafDocumentHandle) workingFile;
			String mimeType = DocumentQuery.queryString(result.context, result.uri, "mime_type");
			// TextUtils.isEmpty treats null as empty, so a document with no reported MIME type
			// also gives null.
			if (!"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
				return workingFile;
			}
		}
		return null;
   }

   static {
     StringDecoder.decode("", "");
   }

  @TargetApi(21)
	public static String getSavedTreeUri() {
		Context context = AppContextHolder.cachedContext;
		// getInstance is called before the static prefs field is read on the next line.
		AppPrefs.getInstance(context);
		String savedUri = AppPrefs.prefs.getString(AppPrefs.versionKey, null);
			
		// The saved URI counts only if a persisted grant with the same string still allows
		// writing. A null saved value matches no grant, so the result is null.
		for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
			if (permission.getUri().toString().equals(savedUri) && permission.isWritePermission()) {
				return savedUri;
			}
		}
		return null;
	}

  @TargetApi(19)
  public static String[] getExternalStorageRoots() {
		ArrayList<String> rootsList = new ArrayList<>();

		try {
			File[] files = AppContextHolder.cachedContext.getExternalFilesDirs(StringDecoder.decode("", ""));
			if(files != null && files.length > 0) {
				for(File file : files) {

					// Skips null entries, which the platform returns for unavailable volumes, and
					// the primary external files directory.
					if(file == null || file.equals(AppContextHolder.cachedContext.getExternalFilesDir(StringDecoder.decode("", "")))) {
						continue;
					}

					// The root is the part of the path before the last occurrence of the marker
					// string. Entries that lack the marker are not added.
					int index = file.getAbsolutePath().lastIndexOf(StringDecoder.decode("", ""));
					if(index < 0) {
						StringDecoder.decode("", "");
						file.getAbsolutePath();
					} else {
						String path = file.getAbsolutePath().substring(0, index);

						try {
							// If canonicalisation fails, the prefix is kept as it was.
							path = new File(path).getCanonicalPath();
						} catch(IOException e) {}

						rootsList.add(path);
					}
				}
			}
		} catch(NoSuchMethodError e) {
			SharedHelpers.logWithTimestamp(StringDecoder.decode("", "") + e.getMessage());
		}

		// When no root is found, an empty array is returned rather than null.
		return rootsList.toArray(new String[rootsList.size()]);
  }
}
