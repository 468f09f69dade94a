/*
 * Wraps the client library's GooglePublicKeysManager and keeps a copy of its keys and expiry time,
 * taken only when refresh is called. Until the first refresh the key list is null and the expiry
 * is 0. The lock is only handed out, for callers to hold around refresh and reads; nothing in this
 * class takes it.
 */
package app.oauth;

import com.google.api.client.googleapis.auth.oauth2.GooglePublicKeysManager;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Google's public signing keys, fetched through the client library and kept until they expire. */
public class PublicKeyStore {
    private final GooglePublicKeysManager manager;
    private final Lock lock = new ReentrantLock();
    private List<PublicKey> publicKeys;
    private long expirationTimeMillis;

    public PublicKeyStore(HttpTransport transport, JsonFactory jsonFactory) {
        manager = new GooglePublicKeysManager(transport, jsonFactory);
    }

    public JsonFactory getJsonFactory() {
        return manager.getJsonFactory();
    }

    public Lock getLock() {
        return lock;
    }

    public List<PublicKey> getPublicKeys() {
        return publicKeys;
    }

    public long getExpirationTimeMillis() {
        return expirationTimeMillis;
    }

    /**
     * The copied fields change only after the manager's refresh returns; if it throws, the
     * previous keys and expiry stay.
     */
    public PublicKeyStore refresh() throws GeneralSecurityException, IOException {
        manager.refresh();
        publicKeys = manager.getPublicKeys();
        expirationTimeMillis = manager.getExpirationTimeMilliseconds();
        return this;
    }
}
