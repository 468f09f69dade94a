/*
 * Backs two shared consumers chosen by mode. actionInstance stops the player service client when
 * accept gets true, and logInstance logs the Throwable it gets through SongHandler.logException.
 */
package app.valralix;

import app.storage.SongHandler;
import player2.PlayerServiceClient;

public final class ModeSwitchConsumer implements db.f_2 {
    public static final ModeSwitchConsumer actionInstance = new ModeSwitchConsumer(0);
    public static final ModeSwitchConsumer logInstance = new ModeSwitchConsumer(1);

    public final int mode;

    public ModeSwitchConsumer(int mode) {
        this.mode = mode;
    }

    // Mode 0 handles a boolean result, any other mode logs a throwable.
    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0 -> {
                // Only true calls stop; false does nothing.
                if ((Boolean) obj) {
                    PlayerServiceClient.stop();
                }
            }
            default -> SongHandler.logException("NTA=", "5u3gjV2n", (Throwable) obj);
        }
    }
}
