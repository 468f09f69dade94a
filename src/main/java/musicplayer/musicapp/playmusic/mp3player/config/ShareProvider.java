/*
 * Lets other apps reach local files through content URIs whose path is the Base64 encoding
 * (URL-safe, no wrapping, no padding) of the file's absolute path. toUri builds such a URI under
 * an authority derived from the package name and records the URI path against the file path in the
 * static pathMap. toFile reverses this, first through pathMap and otherwise by decoding the path
 * itself. getType, openFile, query and delete all resolve their file through toFile, and insert
 * and update always throw.
 */
package musicplayer.musicapp.playmusic.mp3player.config;

import strings.StringDecoder;

import startup.StartupTasks;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;

public class ShareProvider extends ContentProvider {

    /**
     * Two column names from StringDecoder.decode that query falls back to when the caller passes a
     * null projection.
     */
    public static final String[] defaultProjection = {
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
    };

    /**
     * Static and shared by every call, keyed by the path that Uri.getPath reports for a URI built
     * in toUri, with the absolute file path as the value. Entries are added only by toUri, and a
     * hit spares toFile the Base64 decode.
     */
    public static final HashMap pathMap = new HashMap();

    @Override
    public final boolean onCreate() {
        // No setup is needed, because all lookup state lives in the static pathMap.
        return true;
    }

    @Nullable
    public static File toFile(Uri uri) {
        if (null == uri) {
            return null;
        }

        final String src = uri.getPath();
        if (null == src) {
            return null;
        }

        String dst = (String) pathMap.get(src);
        if (null == dst) {
            // A path beginning with the decoded prefix loses its first character before decoding.
            // The flags match those in toUri, which is what lets the bytes round-trip; input that
            // is not valid Base64 makes Base64.decode throw IllegalArgumentException.
            byte[] encoding = Base64.decode(src.startsWith(StringDecoder.decode("", "")) ?
                            src.substring(1) : src,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // Uses the platform default charset, the same one getBytes uses when toUri encodes the
            // path.
            dst = new String(encoding);
        }
        return new File(dst);
    }

    /** [toUri] under the name the feedback screen calls. */
    public static Uri getUri(Context context, File file) {
        return toUri(context, file);
    }

    @Nullable
    public static Uri toUri(Context context, File file) {
        Uri uri = null;
        if (null != file) {
            // URL-safe Base64 without padding produces only letters, digits, '-' and '_'. The
            // whole absolute path therefore becomes a single segment that can go into encodedPath
            // without escaping.
            byte[] encoding = Base64.encode(file.getAbsolutePath().getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String path = new String(encoding);
            uri = new Uri.Builder().scheme(StringDecoder.decode("", ""))
                    .authority(context.getPackageName() + StringDecoder.decode("", ""))
                    .encodedPath(path).build();
        }
        // Stores the key in the same form getPath returns for this built URI, which is the form
        // toFile later looks up.
        if (null != uri) {
            final String src = uri.getPath();
            final String dst = file.getAbsolutePath();
            pathMap.put(src, dst);
        }
        return uri;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        final File file = toFile(uri);
        String ext = null;
        // The extension is the text after the last dot of the file name. A name with no dot passes
        // null to getMimeTypeFromExtension, and an unknown or missing extension falls back to a
        // default type from StringDecoder.decode.
        final int li = file.getName().lastIndexOf('.');
        if (li >= 0) {
            ext = file.getName().substring(li + 1);
        }
        ext = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (null != ext) {
            return ext;
        }
        return StringDecoder.decode("", "");
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    @NonNull
    @Override
    public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        File file = toFile(uri);
        // Each mode string from StringDecoder.decode is compared exactly and selects one flag set:
        // read-only; write with create and truncate (two strings map here); write with append;
        // read-write with create; or read-write with create and truncate. Any other mode throws
        // IllegalArgumentException with the mode in its message.
        int imode = 0;
        if (StringDecoder.decode("", "").equals(mode)) {
            imode = ParcelFileDescriptor.MODE_READ_ONLY;
        } else if (StringDecoder.decode("", "").equals(mode) || StringDecoder.decode("", "").equals(mode)) {
            imode = ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else if (StringDecoder.decode("", "").equals(mode)) {
            imode = ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_APPEND;
        } else if (StringDecoder.decode("", "").equals(mode)) {
            imode = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
        } else if (StringDecoder.decode("", "").equals(mode)) {
            imode = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException(StartupTasks.appendLocalized("", "", mode, new StringBuilder()));
        }
        // ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened
        // with these flags.
        return ParcelFileDescriptor.open(file, imode);
    }

    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        File file = toFile(uri);
        if (null == projection) {
            projection = defaultProjection;
        }
        // The arrays are sized for every requested column, filled only for recognised names and
        // then trimmed to i. For example, three requested names with one unrecognised give a
        // two-column row.
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (StringDecoder.decode("", "").equals(col)) {
                cols[i] = StringDecoder.decode("", "");
                values[i++] = file.getName();
            } else if (StringDecoder.decode("", "").equals(col)) {
                cols[i] = StringDecoder.decode("", "");
                values[i++] = file.length();
            } else if (StringDecoder.decode("", "").equalsIgnoreCase(col)) {
                cols[i] = StringDecoder.decode("", "");
                values[i++] = file.getAbsolutePath();
            }
        }
        cols = Arrays.copyOf(cols, i);
        values = Arrays.copyOf(values, i);
        // The cursor always has one row, even when no column matched, in which case it has zero
        // columns.
        final MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s,
                      @Nullable String[] strings) {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        // Returns 1 when File.delete succeeds and 0 otherwise. The pathMap entry for the URI is
        // kept either way.
        return toFile(uri).delete() ? 1 : 0;
    }
}
