/*
 * Supplies Glide with album artwork as an InputStream for an Album model. buildLoadData keys the
 * request on the album and its cover string. It then hands the work to AlbumCoverFetcher, along
 * with Glide's own Uri loader taken from the registry. The fetcher first fills in a missing cover
 * from the tags content provider and writes it back into the shared Album. It then either
 * delegates a content: URI to the Uri loader or opens any other cover string through FileUtils.
 * The factory must set registry before buildLoadData runs.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;
import app.database.ProviderContract;
import app.prefs.FileUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import dev.android.player.framework.data.model.Album;

import java.io.IOException;
import java.io.InputStream;

public final class AlbumCoverLoader implements ModelLoader<Album, InputStream> {
    public MultiModelLoaderFactory registry;

    public AlbumCoverLoader() {
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull Album album, int i, int i2, @NonNull Options options) {
        // The signature uses album.cover as it stands now. When cover is null, ModelSignature
        // falls back to the album's identity, and once loadData fills cover in, later requests for
        // the same album get a different key.
        ModelKey modelKey = new ModelKey(album, new ModelSignature(album, album.cover));
        // A Uri loader is resolved from the registry on every request, but the fetcher only uses
        // it when the cover turns out to be a content: URI.
        final ModelLoader<Uri, InputStream> modelLoader = this.registry.build(Uri.class, InputStream.class);
        return new LoadData<>(modelKey, new AlbumCoverFetcher(album, modelLoader, i, i2, options));
    }

    @Override
    public boolean handles(@NonNull Album album) {
        // Every Album is accepted, including ones whose cover is still empty, since the fetcher
        // can look it up.
        return true;
    }

    public static final class AlbumCoverFetcher implements DataFetcher<InputStream> {

        @NonNull
        public final Album album;
        public final ModelLoader<Uri, InputStream> loader;
        public final int width;
        public final int height;
        public final Options options;
        public InputStream stream;
        /**
         * Set only when loading goes through the Uri loader, so that cleanup and cancel can pass
         * the call on to the fetcher that actually holds the data.
         */
        private DataFetcher<InputStream> delegate;

        public AlbumCoverFetcher(Album album, ModelLoader<Uri, InputStream> modelLoader, int i, int i2, Options options) {
            this.album = album;
            this.loader = modelLoader;
            this.width = i;
            this.height = i2;
            this.options = options;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
            // The delegate is released first, then any stream opened directly. The stream is
            // nulled after closing so a later cleanup or cancel does not close it again.
            if (this.delegate != null) {
                this.delegate.cleanup();
            }
            if (this.stream != null) {
                try {
                    this.stream.close();
                    this.stream = null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void cancel() {
            if (this.delegate != null) {
                this.delegate.cancel();
            }
            if (this.stream != null) {
                try {
                    this.stream.close();
                    this.stream = null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void loadData(Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // A null or empty cover triggers a lookup by album id; a cover that is already set
                // skips the provider entirely.
                if (TextUtils.isEmpty(this.album.cover)) {
                    Cursor query = AppContextHolder.application.getContentResolver().query(
                            ProviderContract.TagsContract.CONTENT_URI,
                            new String[]{"album_art", "modified_album_art"},
                            "_id=?", new String[]{"" + this.album.id}, null);
                    try {
                        // With no matching row the cover keeps its old value; if that was null,
                        // startsWith throws in the second block and its catch reports the failure.
                        if (query.moveToFirst()) {
                            String string = query.getString(query.getColumnIndexOrThrow("modified_album_art"));
                            String string2 = query.getString(query.getColumnIndexOrThrow("album_art"));

                            // Prefer the user-modified artwork over the original one
                            album.cover = TextUtils.isEmpty(string) ? string2 : string;
                        }
                    } catch (Throwable th) {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }

                    if (query != null) {
                        query.close();
                    }
                }
            } catch (Exception e2) {
                // Lookup failures are only printed, so the second block still runs with whatever
                // cover is present.
                e2.printStackTrace();
            }
            try {

                if (this.album.cover.startsWith("content:")) {
                    Uri parse = Uri.parse(this.album.cover);
                    final LoadData<InputStream> loadData = this.loader.buildLoadData(parse, this.width, this.height, this.options);
                    if (loadData != null) {
                        // Stored before the delegate starts loading so that a cancel arriving
                        // during its load reaches it.
                        this.delegate = loadData.fetcher;
                        loadData.fetcher.loadData(priority, callback);
                    } else {
                        callback.onLoadFailed(new Exception("loadData is null"));
                    }
                } else {
                    this.stream = FileUtils.openInputStream2(AppContextHolder.application, this.album.cover);
                    if (this.stream != null) {
                        callback.onDataReady(this.stream);
                        return;
                    }
                    callback.onLoadFailed(new IOException("Failed to load album cover"));
                    return;
                }
            } catch (Exception e3) {
                // Any exception from parsing, from setting up the delegate or from opening the
                // file reaches Glide as the failure cause.
                callback.onLoadFailed(e3);
            }
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class AlbumCoverLoaderFactory implements ModelLoaderFactory<Album, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Album, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            AlbumCoverLoader albumCoverLoader = new AlbumCoverLoader();
            // Injects the registry that buildLoadData reads; a loader created without this factory
            // has a null registry.
            albumCoverLoader.registry = multiModelLoaderFactory;
            return albumCoverLoader;
        }

        @Override
        public void teardown() {
        }
    }
}
