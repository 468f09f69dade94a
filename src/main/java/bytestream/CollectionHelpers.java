/*
 * Holds one shared logger, named okio.Okio, used for warning messages.
 */
package bytestream;

import java.util.logging.Logger;

public final class CollectionHelpers {

    public static final Logger logger = Logger.getLogger("okio.Okio");
}
