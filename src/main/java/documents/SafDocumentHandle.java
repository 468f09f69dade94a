/*
 * Wraps a document URI so it can be deleted or checked for writability. delete asks
 * DocumentsContract and turns any failure into false. canWrite first needs the caller's write
 * grant, then reads the document's MIME type and flags through DocumentQuery.
 */
package documents;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/** A document of a granted folder tree, by its document [uri]. */
public final class SafDocumentHandle extends DocumentHandle {
    public final Context context;
    public final Uri uri;

    public SafDocumentHandle(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            // Any exception from the provider is reported as not deleted.
            return false;
        }
    }

    /** Write permission on the tree, a known type, and a provider that lets it be deleted or written. */
    @Override
    public boolean canWrite() {
        if (context.checkCallingOrSelfUriPermission(uri, android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String mimeType = DocumentQuery.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
        // A null type (failed query or null column) or an empty one counts as not writable.
        if (mimeType == null || mimeType.isEmpty()) {
            return false;
        }
        String flagsText = DocumentQuery.queryString(context, uri, DocumentsContract.Document.COLUMN_FLAGS);
        int flags;
        try {
            // Missing or non-numeric flags count as 0, so none of the capability bits below match.
            flags = flagsText == null ? 0 : Integer.parseInt(flagsText);
        } catch (NumberFormatException e) {
            flags = 0;
        }
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }
        // A folder without the delete bit is writable only if it lets children be created: flags
        // holding just DIR_SUPPORTS_CREATE give true.
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)) {
            return (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0;
        }
        return (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
    }
}
