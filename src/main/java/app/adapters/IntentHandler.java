package app.adapters;

import android.content.Intent;

/** A service that works on the intents it is given; handle(intent) is told when the work of one is done. */
public abstract class IntentHandler {
    public static int initFlag;

    public abstract void handle(Intent intent);
}
