/*
 * One adapter object serves five single-method callback interfaces, and each method casts the
 * shared target to its own type. The types are an EditAlbumFragment, a Constructor, a
 * Messages.a_2, an A_2 player and a BRSearchView. Only the method that matches the target's actual
 * type can be called; any other throws ClassCastException.
 */
package app.dispatch4;

import android.net.Uri;

import androidx.media3.exoplayer.A_2;

import app.AppContextHolder;
import app.cover2.UriListener;
import app.prefs.FileLogger;
import app.ui.dispatch.Binder2;
import app.ui.dispatch.BinderResult;

import dev.android.player.widget.text.EditText;

import io.flutter.plugins.pathprovider.Messages;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import listeners.ListenerList;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView;
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment;

import reflect.ReflectionUtils;

import strings.StringDecoder;

public final class CallbackAdapter implements EditText.BackPressListener, ListenerList.Event, UriListener, com.google.gson.internal.e_2, Binder2.MessageHandler {
	
	public final Object target;

	public CallbackAdapter(Object target) {
		this.target = target;
	}

        @Override
        public final void onUriChanged(Uri uri) {
                EditAlbumFragment fragment = (EditAlbumFragment) target;
                EditAlbumFragment.Companion companion = EditAlbumFragment.Companion;
                // Logs the new Uri through the file logger before the fragment updates its cover;
                // a null Uri reaches updateCover as null.
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", "") + uri);
                fragment.updateCover(uri != null ? uri.toString() : null);
        }

        @Override
        public final Object f() {
                Constructor constructor = (Constructor) target;
                try {
                        // Creates an instance through the constructor with no arguments and turns
                        // each reflective failure into a RuntimeException that names the
                        // constructor.
                        return constructor.newInstance();
                } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                        // The cause is attached instead of the wrapper, so the constructor's own
                        // exception shows in the stack trace.
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                        ReflectionUtils.Accessor accessor = ReflectionUtils.ACCESSOR;
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }

        @Override
        public final void onMessage(Object message, BinderResult result) {
                Messages.a_2 pathProvider = (Messages.a_2) target;
                ArrayList results = new ArrayList();
                try {
                        // On success the reply is a one-element list holding the cache directory
                        // path. Any Throwable instead makes the reply the list built by
                        // Messages.a.
                        results.add(0, ((io.flutter.plugins.pathprovider.a_2) pathProvider).a_5.getCacheDir().getPath());
                } catch (Throwable t) {
                        results = Messages.a(t);
                }

                result.reply(results);
        }

        @Override
        public final void invoke(Object argument) {
                A_2 player = (A_2) target;
                ((androidx.media3.common.r_2.c_2) argument).onAvailableCommandsChanged(player.I);
        }

        @Override
        public final void onBackPressed() {
                BRSearchView.handleBackPress((BRSearchView) target);
        }
}
