/*
 * One adapter class serves many callback interfaces, and each method casts the shared target to
 * the type it needs. An instance therefore works only for the callbacks that match the object it
 * was built with, and any other call fails with ClassCastException. Handlers cover library tab
 * labels, search back presses, Flutter path-provider messages, Google Drive sign-in failure,
 * Firebase cloud messages, player track changes and handler registration on a synchronized proxy.
 */
package app.install;

import M0.m_2;

import U6.z_2;

import app.actions.Resettable;
import app.backup3.GoogleDriveManager;
import app.media.MediaUtils;
import app.media3.KindedHolder;
import app.typeface.TypefaceCache;
import app.ui2.TabPagerMediator;
import runtime.probe.Logger2;
import runtime.probe.RuntimeProbe;
import strings.StringDecoder;
import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.ui.library.LibraryFragment;
import musicplayer.musicapp.playmusic.mp3player.view.SearchView;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;
import androidx.media3.common.r_2;
import androidx.media3.exoplayer.A_2;
import androidx.media3.exoplayer.T_2;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging_2;

import dev.android.player.widget.text.EditText;

import io.flutter.plugins.pathprovider.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackAdapter implements OnCanceledListener, OnSuccessListener, EditText.OnBackPressedListener, m_2.a_2, Na.b_2.c_2, Resettable, TabPagerMediator.TabConfigurator, s6.b_2, OnFailureListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Fragment fragment = (LibraryFragment) this.target;
        StringDecoder.decode("", "");
        Context context = fragment.getContext();
        // A fragment with no context leaves the tab with its default view.
        if (context != null) {
            TextView textView = new TextView(fragment.getContext());
            ConcurrentHashMap<String, Typeface> map = TypefaceCache.typefaceCache;
            textView.setTypeface(TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.decode("", "")));
            textView.setIncludeFontPadding(false);
            // 17 is Gravity.CENTER, which centres the label in the tab.
            textView.setGravity(17);
            // Positions 0 to 4 map to albums, artist, genre, year and the tab_jamendo string; any
            // other position gets null text.
            CharSequence title = position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? null : fragment.getString(R.string.tab_jamendo) : fragment.getString(R.string.year) : fragment.getString(R.string.genre) : fragment.getString(R.string.artist) : fragment.getString(R.string.albums);
            textView.setText(title);
            // -1 is opaque white as an ARGB int.
            textView.setTextColor(-1);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels.
            textView.setTextSize(0, MediaUtils.getFragmentDimen(R.dimen.tab_text_size, fragment));
            tab.setCustomView(textView);
        }
    }

    @Override
    public final void reset() {
        ((KindedHolder) this.target).onAppUpdateInfo(null);
    }

    @Override
    public final void invoke(Object obj) {
        T_2 player = (T_2) this.target;
        r_2.c_2 listener = (r_2.c_2) obj;
        int unusedIndex = A_2.b0;
        // Passes player.i.d to the listener given in obj as its changed tracks.
        listener.onTracksChanged(player.i.d);
    }

    @Override
    public final void onBackPressed() {
        SearchView.dismissKeyboard((SearchView) this.target);
    }

    @Override
    public final void h(Object message, Na.a_2 reply) {
        Messages.a_2 api = (Messages.a_2) this.target;
        ArrayList<Object> result = new ArrayList<>();
        try {
            io.flutter.plugins.pathprovider.a_2 plugin = (io.flutter.plugins.pathprovider.a_2) api;
            plugin.getClass();
            ArrayList paths = new ArrayList<>();
            // getExternalCacheDirs can hold null entries for unavailable storage, so those are
            // skipped.
            for (File file : plugin.a_5.getExternalCacheDirs()) {
                if (file != null) {
                    paths.add(file.getAbsolutePath());
                }
            }
            // The path list is wrapped as element 0 of the reply list.
            result.add(0, paths);
        } catch (Throwable throwable) {
            // Any failure replaces the reply with Messages.a's encoding of the throwable, so
            // reply.d is still called exactly once.
            result = Messages.a(throwable);
        }
        reply.d(result);
    }

    @Override
    public final void d(s6.a_2 handler) {
        p6.a_2 proxy = (p6.a_2) this.target;
        // Locks the proxy so the type check, the recording in proxy.c and the forwarding to
        // proxy.b happen together with respect to other code synchronized on it.
        synchronized (proxy) {
            if (proxy.b instanceof s6.c_2) {
                // Handlers are kept in proxy.c only while proxy.b is an s6.c_2; they are forwarded
                // to proxy.b either way.
                proxy.c.add(handler);
            }
            proxy.b.d(handler);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) this.target;
        StringDecoder.decode("", "");
        // Clears the shared in-progress flag so a later sign-in attempt can start.
        GoogleDriveManager.inProgress = false;
        RuntimeProbe runtimeProbe = RuntimeProbe.INSTANCE;
        String tag = GoogleDriveManager.logTag;
        if (RuntimeProbe.isAvailable()) {
            String message = StringDecoder.decode("", "") + exc;
            Logger2.INSTANCE.log('E', tag, message, exc);
        }
        ToastCompat.c(activity, R.string.error_signin_failed, false).g();
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging_2 firebaseMessaging = (FirebaseMessaging_2) this.target;
        CloudMessage cloudMessage = (CloudMessage) obj;
        com.google.firebase.messaging.a_2 cached = FirebaseMessaging_2.n;
        firebaseMessaging.getClass();
        // A null message is ignored; otherwise its intent goes to z_2.b before firebaseMessaging.e
        // runs.
        if (cloudMessage != null) {
            z_2.b(cloudMessage.getIntent());
            firebaseMessaging.e();
        }
    }
}
