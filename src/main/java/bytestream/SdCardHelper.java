/*
 * Timeout hook for a socket. When RefreshState reports a timeout, timedOut closes the socket and
 * logs close failures instead of propagating them.
 */
package bytestream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import app.util.AppUtils;

public final class SdCardHelper extends RefreshState {
    public final Socket socket;

    public SdCardHelper(Socket socket) {
        this.socket = socket;
    }

    /**
     * Builds a SocketTimeoutException with the message timeout and attaches the given cause when
     * it is not null.
     */
    public final IOException AlbumEntity(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError error) {
            // Only AssertionErrors that AppUtils flags as getsockname failures are logged; any
            // other AssertionError is rethrown.
            if (!AppUtils.isGetsockNameFailure(error)) {
                throw error;
            }
            CollectionHelpers.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, error);
        } catch (Exception exception) {
            CollectionHelpers.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, exception);
        }
    }
}
