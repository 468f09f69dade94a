/*
 * Turns an Android URI into a local file path string. For one decoded scheme it uses the URI path
 * directly; for another it copies the content into a new file in the external cache directory and
 * returns that file's path. When neither gives a path, it tries documents-provider authorities and
 * further schemes, resolving most of them through getDataColumn, which reads one column from the
 * first row of a content resolver query. Lookup failures are logged and give null instead of an
 * exception.
 */
package app.uri;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.util4.MidiLoader;

import strings.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class UriPathResolver {

    /**
     * Queries with a one-column projection and the caller's selection, and returns that column
     * from the first row. It returns null when the cursor is null or empty or the query throws,
     * and the finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        StringDecoder.decode("", "");
        String[] projection = {StringDecoder.decode("", "")};
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (query != null && query.moveToFirst()) {
                int columnIndexOrThrow = query.getColumnIndexOrThrow(StringDecoder.decode("", ""));
                path = query.getString(columnIndexOrThrow);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        String str;
        if (uri != null) {
            File file = null;
            // Only the second scheme branch writes to disk; the first just wraps the URI path in a
            // File.
            if (uri.getScheme().equals(StringDecoder.decode("", ""))) {
                file = new File(uri.getPath());
            } else if (uri.getScheme().equals(StringDecoder.decode("", ""))) {
                ContentResolver contentResolver = context.getContentResolver();
                long currentTimeMillis = System.currentTimeMillis();
                // Math.round returns a long, so the random value and the time are added before any
                // string joins; for example random 0.25 gives 1250, which is added to the
                // millisecond time, followed by a decoded separator and the extension for the
                // content's MIME type.
                String fileName = Math.round((Math.random() + 1.0d) * 1000.0d) + currentTimeMillis
                        + StringDecoder.decode("", "")
                        + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
                // Copies the content into the external cache directory.
                try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                    FileOutputStream fileOutputStream;
                    try {
                        file = new File(context.getExternalCacheDir().getAbsolutePath(), fileName);
                        fileOutputStream = new FileOutputStream(file);
                        // Copies in 8192-byte chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } catch (Throwable th) {
                        // A copy that failed is not returned.
                        file = null;
                        throw th;
                    }
                    // Closes the output once the copy has finished; the input stream is closed by
                    // the try-with-resources.
                    fileOutputStream.close();
                } catch (IOException e) {
                    // An IOException from opening or copying is logged and leaves file null, so
                    // the fallback lookups below run.
                    e.printStackTrace();
                }
            }
            if (file != null) {
                str = file.getAbsolutePath();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        // The fallback runs when the scheme branches gave no path or an empty one.
        if (str == null || str.isEmpty()) {
            // Paths taken from a data column or from the URI path are prefixed with this decoded
            // string.
            String prefix = StringDecoder.decode("", "");
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (StringDecoder.decode("", "").equals(uri.getAuthority())) {
                    // The document id is split on a decoded separator; the path is built only when
                    // the first part matches a decoded label, using the external storage directory
                    // and the second part.
                    String[] split = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode("", ""));
                    if (StringDecoder.decode("", "").equalsIgnoreCase(split[0])) {
                        path = MidiLoader.newBuilderWith(prefix).append(Environment.getExternalStorageDirectory())
                                .append(StringDecoder.decode("", "")).append(split[1]).toString();
                    }
                } else if (StringDecoder.decode("", "").equals(uri.getAuthority())) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    if (!TextUtils.isEmpty(documentId)) {
                        // Ids that start with a decoded marker already hold a path; replaceFirst
                        // treats its first argument as a regular expression and removes the first
                        // match.
                        if (documentId.startsWith(StringDecoder.decode("", ""))) {
                            path = documentId.replaceFirst(StringDecoder.decode("", ""), "");
                        } else {
                            try {
                                // Any other id must parse as a long, which is appended as an id to
                                // a decoded base URI and looked up through getDataColumn.
                                String data = getDataColumn(context,
                                        ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("", "")),
                                                Long.valueOf(documentId).longValue()), null, null);
                                path = data == null ? null : prefix + data;
                            } catch (NumberFormatException e) {
                                // The document id is not numeric; no path is resolved.
                            }
                        }
                    }
                } else if (StringDecoder.decode("", "").equals(uri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode("", ""));
                    String type = split[0];
                    // The first part of the id picks the external images, video or audio
                    // MediaStore table; any other type leaves contentUri null.
                    Uri contentUri = StringDecoder.decode("", "").equals(type)
                            ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : StringDecoder.decode("", "").equals(type)
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : StringDecoder.decode("", "").equals(type)
                            ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                    StringDecoder.decode("", "");
                    // The second part of the id is bound as the only argument of the decoded
                    // selection.
                    String[] selectionArgs = {split[1]};
                    try {
                        String data = getDataColumn(context, contentUri, StringDecoder.decode("", ""), selectionArgs);
                        path = data == null ? null : prefix + data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(uri.getScheme())) {
                try {
                    String data = getDataColumn(context, uri, null, null);
                    path = data == null ? null : prefix + data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(uri.getScheme())) {
                try {
                    // For the last decoded scheme, the URI's own path is prefixed and returned
                    // without a query.
                    path = prefix + uri.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If no branch matched, path is still null, so the method returns null.
            str = path;
        }
        return str;
    }
}
