/*
 * Resolves a content, document or file URI to a filesystem path string, returning null whenever no
 * path can be worked out. getPathFromUri dispatches on authority and scheme. Storage documents map
 * onto the primary external storage directory. Download and media documents are looked up by row
 * id through queryDataColumn. Other content URIs first try a _data query, then rebuild the path
 * under each external storage root. isWithin rejects rebuilt paths that leave their root.
 * getFileProviderPath finds the installed FileProvider owning the URI's authority and asks its
 * internal path strategy through reflection. queryMediaDataPath reads the MediaStore data column
 * of the first row.
 */
package file.path;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FilePathResolver {
    /**
     * Document URIs are checked first. A document URI from any provider other than the three known
     * ones returns null and never reaches the generic content branch.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A storage document id has the form volume:relativePath. Only the primary volume
                // is mapped; for example, primary:Music/a.mp3 becomes the external storage
                // directory plus /Music/a.mp3. Any other volume returns null.
                String[] parts = docId.split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                } else {
                    return null;
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The numeric document id is appended to the public downloads URI, and that
                    // row's _data column is read.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // The document id is not numeric ("raw:...", "msf:..."); no path is resolved.
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids look like type:rowId; for example, audio:42 queries the audio
                // table with _id=42. Any type other than image, video or audio leaves contentUri
                // null, so null is returned without a query.
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return contentUri == null ? null : queryDataColumn(context, contentUri, selection, selectionArgs);
            } else {
                return null;
            }
        } else if ("downloads".equals(uri.getAuthority())) {
            // For the bare downloads authority, the last path segment is taken as the row id. A
            // non-numeric segment makes Long.valueOf throw NumberFormatException out of this
            // method.
            String[] parts = uri.toString().split("/");
            String id = parts[parts.length - 1];
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
            return queryDataColumn(context, contentUri, null, null);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                // URIs from this download provider name a file directly inside the public
                // Downloads directory. The file name is resolved there, and null is returned if
                // its canonical path falls outside that directory, for example through ../
                // segments.
                if (TextUtils.equals("com.opera.browser.DownloadProvider", uri.getAuthority())) {
                    String fileName = uri.getLastPathSegment();
                    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(downloads, fileName);
                    if (isWithin(downloads, file)) {
                        return file.getAbsolutePath();
                    }
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Exceptions from the _data query are swallowed so the segment-based fallback
                // below still runs.
                String path = queryDataColumn(context, uri, null, null);
                if (path != null) {
                    return path;
                }
            } catch (Exception e) {
            }
            // Find the path segment after which the storage-relative path begins
            String[] pathSegments = uri.getPath().split("/");
            int length = pathSegments.length;
            // start stays -1 unless a marker segment is found, and the first marker wins. The root
            // marker counts only when the host is the file manager flagged by isHostColor.
            int start = -1;
            boolean isHostColor = Objects.equals(uri.getHost(), "com.coloros.filemanager");
            int i = 0;
            while (true) {
                if (i < length) {
                    String key = pathSegments[i];
                    if ("external_files".equals(key) || "external_path".equals(key) || isHostColor && "root".equals(key)) {
                        start = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
            if (start != -1) {
                // Joins the segments after the marker, each followed by a slash. For example,
                // /x/external_files/Music/a.mp3 gives Music/a.mp3/, and java.io.File drops the
                // trailing slash when the child is built.
                StringBuilder pathBuilder = new StringBuilder();
                int index = start + 1;
                for (int j = index; j < length; j++) {
                    pathBuilder.append(pathSegments[j]).append('/');
                }
                String relativePath = pathBuilder.toString();
                // Storage roots derived from the app's external files directories
                HashSet<File> externalFilesDirs = new HashSet<>();
                // Each app-specific external files directory is cut back to the part before
                // /Android/data, giving its storage volume root. For example,
                // /storage/emulated/0/Android/data/pkg/files/external becomes /storage/emulated/0.
                // Null entries and directories without that segment add nothing, and the set drops
                // duplicate roots.
                for (File dir : context.getExternalFilesDirs("external")) {
                    if (dir != null) {
                        int dataIndex = dir.getAbsolutePath().lastIndexOf("/Android/data");
                        if (dataIndex < 0) {
                            dir.getAbsolutePath();
                        }
                        else {
                            externalFilesDirs.add(new File(dir.getAbsolutePath().substring(0, dataIndex)));
                        }
                    }
                }
                Iterator<File> it = externalFilesDirs.iterator();
                while (it.hasNext()) {
                    File dir = it.next();
                    if (isHostColor) {
                        String absolutePath = dir.getAbsolutePath();
                        if (relativePath.indexOf(0) != 47) {
                            relativePath = "".concat(relativePath).replace(absolutePath, "");
                        }
                    }
                    // Returns the first root under which the rebuilt path exists and stays inside
                    // that root. When several roots match, HashSet iteration order decides which
                    // one wins.
                    File test = new File(dir, relativePath);
                    if (test.exists() && isWithin(dir, test)) {
                        return test.getPath();
                    }
                }
            }
            return null;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs need no lookup; the URI's decoded path is returned as is.
            return uri.getPath();
        } else {
            return null;
        }
    }

    /**
     * Compares canonical paths, which resolves .. segments and symbolic links. The file counts as
     * inside only if it equals base or starts with base plus a separator. The separator stops
     * /sdcard/Music2 from passing as inside /sdcard/Music. Any IOException counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the _data value of the first row. It returns null when the cursor is null or empty,
     * or when the query or column lookup throws IllegalArgumentException. Other exceptions
     * propagate to the caller, and the finally block closes the cursor in every case.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String string;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = resolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return string;
            }
            return null;
        } catch (IllegalArgumentException e) {
            Locale.getDefault();
            e.getMessage();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getFileProviderPath(Context context, Uri uri) {
        String cachedFile;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 8 is PackageManager.GET_PROVIDERS, so each PackageInfo comes with its providers
            // array filled in.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(8);
            if (installedPackages != null) {
                String fileProviderName = FileProvider.class.getName();
                for (PackageInfo packageInfo : installedPackages) {
                    if (!(packageInfo.providers == null)) {
                        ProviderInfo info = null;
                        int length = packageInfo.providers.length;
                        int i = 0;
                        while (true) {
                            if (i < length) {
                                ProviderInfo providerInfo = packageInfo.providers[i];
                                // Only the first provider in a package with a matching authority
                                // is taken. A match that is not FileProvider does not stop the
                                // scan; later packages are still checked.
                                if (uri.getAuthority().equals(providerInfo.authority)) {
                                    info = providerInfo;
                                    break;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                        if (info != null) {
                            if (info.name.equalsIgnoreCase(fileProviderName)) {
                                // Resolve the file through FileProvider's internal path strategy
                                try {
                                    // getPathStrategy and the nested PathStrategy's getFileForUri
                                    // are opened with setAccessible. getPathStrategy is invoked
                                    // with a null receiver as a static method. Reflection failures
                                    // are printed, and the scan moves on to the next package.
                                    Method getPathStrategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                    getPathStrategy.setAccessible(true);
                                    Object pathStrategy = getPathStrategy.invoke(null, context, uri.getAuthority());
                                    if (pathStrategy != null) {
                                        Method getFileForUri = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                                        getFileForUri.setAccessible(true);
                                        Object result = getFileForUri.invoke(pathStrategy, uri);
                                        // Only a File result is returned, as its absolute path.
                                        // Any other result falls through to the next package, and
                                        // null is returned if nothing matches.
                                        if (result instanceof File) {
                                            File file = (File) result;
                                            cachedFile = file.getAbsolutePath();
                                            return cachedFile;
                                        }
                                    }
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String queryMediaDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // Попытка запроса
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.ARTIST}, selection, selectionArgs, null);
            
            // An empty cursor makes getString throw. The exception is printed in the catch below
            // and null is returned.
            if (cursor != null) {
                cursor.moveToFirst();
                
                int dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                
                String data = cursor.getString(dataColumn);
                
                // Безопасное получение заголовка файла: проверяем на null
                String title = cursor.getString(titleColumn);
                String artistName = cursor.getString(artistColumn);
                
                // Если метаданные не найдены (NULL), используем безопасный метод для заголовка
                if (title == null || artistName == null) {
                    int lastSlashIndex = data.lastIndexOf("/");
                    int lastDotIndex = data.lastIndexOf(".");
                    
                    if (lastSlashIndex != -1 && lastDotIndex != -1) {
                        title = data.substring(lastSlashIndex + 1, lastDotIndex);
                    }
                } else {
                    artistName = "Music: " + title;
                }
                // filePath is assigned only after the whole row has been read, so any exception
                // above leaves it null.
                filePath = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Обязательно закрываем курсор, чтобы избежать утечек памяти
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return filePath;
    }

}
