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
            return false;
        }
    }
}
