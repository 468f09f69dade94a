package app.notify;

/**
 * A payload whose bytes are produced from an empty string.
 */
public final class ByteArrayPayload extends BackupDebugLog {
    
    public ByteArrayPayload(byte[] values) {
        super(values);
    }

    /**
     * Returns the bytes produced from an empty string.
     *
     * @return The byte array.
     */
    @Override
    public final byte[] getBytes() {
        return CollectionHelpers.toBytes("");
    }
}
