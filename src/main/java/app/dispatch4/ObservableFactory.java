/*
 * Takes the library's event stream, passes it through StreamOperator(0).apply and returns the
 * resulting observable.
 */
package app.dispatch4;

import io.reactivex.rxjava3.internal.operators.observable.z_2;

import music.library.AppGlobals;

public final class ObservableFactory {

	public static z_2 createObservable() {
		int mode = AppGlobals.mode;
		return new StreamOperator(0).apply(AppGlobals.MusicLibraryHolder.INSTANCE.eventStream());
	}

}
