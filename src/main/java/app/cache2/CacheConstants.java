/*
 * Exposes one shared ActionDispatcher, created with argument 6 when the interface first loads.
 */
package app.cache2;

import app.flags.ActionDispatcher;

public interface CacheConstants {
    ActionDispatcher sharedInstance = new ActionDispatcher(6);
}
