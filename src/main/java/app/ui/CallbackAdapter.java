/*
 * Routes many unrelated callbacks through one class that holds a target object and an int kind.
 * Each callback method casts the target to the type it needs, so an adapter only works for the
 * callbacks that match the target it was built with. The callbacks cover an edit text's content
 * commit, an error that yields an empty result list, app-bar collapse on a list index, a Flutter
 * path-provider message, bottom padding from window insets, metadata delivery to a player
 * listener, and building feedback attachments. Only g reads kind.
 */
package app.ui;

import M0.m_2;

import albums.AlbumsFragment;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.A_2;

import app.AppContextHolder;
import app.DirectoryFilter;
import app.FilesDirectoryResolver;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import f0.I_2;
import f0.Y_2;
import f0.s_2;

import app.feedback.MultiActionHandler;

import app.fileutil.FileSizeFormatter;

import io.flutter.plugins.pathprovider.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import music.library.AppGlobals;

import app.media.MediaUtils;

import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment;

import n6.q_2;

import app.prefs.DeviceStorageUtils;
import app.prefs.FileUtils;

import rb.k;

import app.songs.SongsFragment;

import strings.StringDecoder;

public final class CallbackAdapter
implements
s_2,
X3.a_2.a_3,
n6.d_2,
m_2.a_2,
db.a_2,
ia.c_2,
Na.b_2.c_2,
r6.a_2,
db.f_2,
indexbar.BRActivityLambda {
    /**
     * Cast anew in every method; a target of the wrong type throws ClassCastException once that
     * method runs.
     */
    public final Object target;
    /**
     * Read only by g, where 6 selects the albums branch and every other value selects the songs
     * branch.
     */
    public final int kind;

    public CallbackAdapter(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Passes the committed content to I_2.k as ClipData built with the value 2. It returns true
     * only when that call returns null, and returns false when the permission request throws.
     */
    public boolean performContentCommit(h0.f_2 contentInfo, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag 1 asks for read permission on the content before it is passed on
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.a.c();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.a.a();
            // Copies the caller's bundle, or creates a new one, before adding the content info
            // under the androidx extra key, so the caller's bundle is never modified.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        h0.f_2.c_2 content = contentInfo.a;
        ClipData data = new ClipData(content.getDescription(), new ClipData.Item(content.b()));
        f0.c_2.b_2 builder;
        // On SDK 31 and above the a_2 builder takes the data and 2 in its constructor; below that,
        // the compat builder gets the same two values through its fields.
        if (sdkInt >= 31) {
            builder = new f0.c_2.a_2(data, 2);
        } else {
            f0.c_2.c_3 compatBuilder = new f0.c_2.c_3();
            builder = compatBuilder;
            compatBuilder.a = data;
            compatBuilder.b = 2;
        }
        builder.a(content.d());
        builder.setExtras(bundle);
        return I_2.k(editText, builder.build()) == null;
    }

    /**
     * Handles a failure by converting the throwable to a string and discarding it. The result
     * consumer then always receives an empty list.
     */
    @Override
    public void accept(Object object) {
        AppGlobals appGlobals = (AppGlobals) this.target;
        Throwable error = (Throwable) object;
        StringDecoder.decode("", "");
        Objects.toString(error);
        StringDecoder.decode("", "");
        appGlobals.resultConsumer.accept(Collections.EMPTY_LIST);
    }

    @Override
    public Object b() {
        return ((W3.c_2) this.target).g();
    }

    @Override
    public void d(Bundle bundle) {
        ((p6.a_2) this.target).a.d(bundle);
    }

    /**
     * Collapses the app bar of the IndexFragment two fragment levels up when index equals the
     * adapter's collapse position. Nothing happens when a parent is missing or the grandparent is
     * some other fragment. With kind 6 and the albums adapter's collapse position at 0, g(0)
     * collapses the bar and g(1) does nothing.
     */
    @Override
    public void g(int index) {
        Fragment fragment;
        IndexFragment indexFragment;
        // Kind 6 breaks out to the AlbumsFragment code below; every other kind treats the target
        // as a SongsFragment and returns early.
        switch (this.kind) {
            default: {
                SongsFragment songsFragment = (SongsFragment) this.target;
                if (index == songsFragment.getSortAdapter().getCollapseIndex()) {
                    Fragment parent = songsFragment.getParentFragment();
                    fragment = parent != null ? parent.getParentFragment() : null;
                    indexFragment = fragment instanceof IndexFragment ? (IndexFragment) fragment : null;
                    if (indexFragment != null) {
                        indexFragment.collapseAppBar();
                    }
                }
                return;
            }
            case 6: {
                break;
            }
        }
        AlbumsFragment albumsFragment = (AlbumsFragment) this.target;
        if (index == albumsFragment.getAlbumAdapter().getCollapsePosition()) {
            Fragment parent = albumsFragment.getParentFragment();
            fragment = parent != null ? parent.getParentFragment() : null;
            indexFragment = fragment instanceof IndexFragment ? (IndexFragment) fragment : null;
            if (indexFragment != null) {
                indexFragment.collapseAppBar();
            }
        }
    }

    /**
     * Reads an enum ordinal or null from the message's first element and calls c with that
     * directory. The reply is a list holding the result at index 0, or the list Messages.a builds
     * from the thrown error. For example, an argument of 1 selects StorageDirectory.values()[1].
     */
    @Override
    public void h(Object object, Na.a_2 reply) {
        Messages.a_2 api = (Messages.a_2) this.target;
        ArrayList<Object> arrayList = new ArrayList<>();
        ArrayList arguments = (ArrayList) object;
        Messages.StorageDirectory directory = arguments.get(0) == null ? null
                : Messages.StorageDirectory.values()[((Integer) arguments.get(0)).intValue()];
        try {
            arrayList.add(0, ((io.flutter.plugins.pathprovider.a_2) api).c(directory));
        } catch (Throwable error) {
            arrayList = Messages.a(error);
        }
        reply.d(arrayList);
    }

    /**
     * Keeps the view's start, top and end padding, and sets its bottom padding to a dimension
     * resource plus the d value of the type-2 insets. A 48 px dimension and a 24 px inset give 72
     * px. The insets are returned unchanged.
     */
    @Override
    public Y_2 i(View view, Y_2 windowInsets) {
        FocusLoseResumeDialog dialog = (FocusLoseResumeDialog) this.target;
        FocusLoseResumeDialog.Companion launcher = FocusLoseResumeDialog.Companion;
        MultiActionHandler.checkViewAndKeys("", "", view, "", "");
        int bottomInset = windowInsets.a.f(2).d;
        int bottomPadding = MediaUtils.getFragmentDimenPx(2131165493, dialog) + bottomInset;
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), bottomPadding);
        return windowInsets;
    }

    /**
     * Passes the MediaMetadata held as target to the given player listener; the read of A_2.b0 is
     * not used.
     */
    @Override
    public void invoke(Object object) {
        MediaMetadata mediaMetadata = (MediaMetadata) this.target;
        Player.Listener listener = (Player.Listener) object;
        int ignored = A_2.b0;
        listener.onMediaMetadataChanged(mediaMetadata);
    }

    /**
     * Hands the target, cast to q_2, and the request to RemoteConfigRegistrar.a and returns its
     * result.
     */
    @Override
    public Object k(n6.r_2 request) {
        return RemoteConfigRegistrar.a((q_2) this.target, request);
    }

    /**
     * Sets up the feedback attachments in two steps. First it chooses the photo file from the log.
     * Then it zips the database file and the listed files into one archive and sets that archive
     * as the attachment file.
     */
    @Override
    public void run() {
        FeedbackActivity activity = (FeedbackActivity) this.target;
        String tag = FeedbackActivity.TAG;
        File logFile = new File(FileUtils.getStorageDir(activity), StringDecoder.decode("", ""));
        // Files above 10 MB are packed into a separate archive
        if (logFile.length() > 10485760) {
            // The check is strictly greater than 10 MB, so a log of exactly 10485760 bytes is used
            // as it is. A larger log is zipped, and the zip takes the log's place as the photo
            // file.
            activity.setPhotoFile(new File(DeviceStorageUtils.getAppDirectory(activity.getApplication(), ""), StringDecoder.decode("", "")));
            FileUtils.zipFiles(k.p(new File[]{logFile}), activity.getPhotoFile());
        } else {
            activity.setPhotoFile(logFile);
        }
        Context context = AppContextHolder.context;
        String unknownSize = FileSizeFormatter.unknownSizeLabel;
        File databasePath = context.getDatabasePath(StringDecoder.decode("", ""));
        File directory = new File(FilesDirectoryResolver.INSTANCE.resolvePath(context));
        int i = 0;
        // listFiles returns null when the directory cannot be listed; then fileList stays null and
        // adds no files.
        File[] files = directory.listFiles(new DirectoryFilter(0));
        List<File> fileList;
        if (files == null) {
            fileList = null;
        } else {
            // Null-checks each entry while copying, then wraps the copy as an unmodifiable list.
            ArrayList<File> copied = new ArrayList<>(files.length);
            int length = files.length;
            for (; i < length; i++) {
                File file = files[i];
                Objects.requireNonNull(file);
                copied.add(file);
            }
            fileList = Collections.unmodifiableList(copied);
        }
        ArrayList<File> arrayList = new ArrayList<>();
        // The archive lists the database file first, and only when it exists, followed by the
        // directory's files.
        if (databasePath != null && databasePath.exists()) {
            arrayList.add(databasePath);
        }
        if (fileList != null) {
            arrayList.addAll(fileList);
        }
        File archive = new File(FileUtils.getStorageDir(context), FileSizeFormatter.zeroSizeLabel);
        // Deletes an archive left at the same path before zipping into it again.
        if (archive.exists()) {
            archive.delete();
        }
        FileUtils.zipFiles(arrayList, archive);
        activity.setAttachmentFile(archive);
    }
}
