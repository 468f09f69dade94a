/*
 * Timer task that ends a sleep timer: it logs through FileLogger, cancels the state's timer, sets
 * sleepMode to -1 and resets the player.
 */
package player2;

import app.AppContextHolder;

import strings.StringDecoder;

import java.util.TimerTask;

import app.prefs.FileLogger;

public final class SleepTimerTask extends TimerTask {
	public final SleepTimerState state;

	public SleepTimerTask(SleepTimerState state) {
		this.state = state;
	}

	@Override
	public final void run() {
		FileLogger logger = FileLogger.getInstance(AppContextHolder.context);
		String logMessage = StringDecoder.decode("", "");
		logger.log(logMessage);

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");

		if (state.timer != null) {
			state.timer.cancel();
		}
		state.sleepMode = -1;
		// callback must be set, as by the one-argument SleepTimerState constructor, or this line
		// throws.
		state.callback.resetPlayer();
	}
}
