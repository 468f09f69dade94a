package documents;

/** A file or folder reached through the storage access framework. */
public abstract class DocumentHandle {
    /** Deletes the document; true when it is gone. */
    public abstract boolean delete();

    /** True when the app may write the document. */
    public abstract boolean canWrite();
}
