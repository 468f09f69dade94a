/*
 * Checks whether the stored token-regeneration date string equals the value returned by
 * DorveLioUtils.getCurrentDate().
 */
package app.notifications;

import app.prefs.AppPreferences;

import dorvelio.AppPrefs;
import dorvelio.DorveLioUtils;

public final class TokenChecker {
    public final static TokenChecker INSTANCE = new TokenChecker();

    public TokenChecker(){
    }

    /**
     * Synchronized on the instance, so concurrent checks through INSTANCE run one at a time.
     */
    public synchronized boolean isTokenValid(){
        String token = AppPreferences.INSTANCE.getPrefs().getString(AppPrefs.tokenRegenerationDateKey, "");
        return token.equals(DorveLioUtils.getCurrentDate());
    }
}
