/*
 * Supplies Glide with playlist artwork as an InputStream. A playlist with a non-empty cover2 gets
 * its own key and a fetcher that opens cover2 through FileUtils. Any other playlist is passed to
 * the registry's Song loader with its cover song, so that loader's key and fetcher serve the whole
 * request. The factory must set songLoader before buildLoadData runs.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.io.IOException;
import java.io.InputStream;

import app.AppContextHolder;
import app.prefs.FileUtils;

public final class PlaylistCoverLoader implements ModelLoader<PlayList, InputStream> {
    public ModelLoader<Song, InputStream> songLoader;

    @Override
    public boolean handles(@NonNull PlayList playList) {
        return true;
    }

    public PlaylistCoverLoader() {
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull PlayList playList, int i, int i2, @NonNull Options options) {
        // For example, a cover2 of "/data/covers/p3.jpg" loads that file, while a null or empty
        // cover2 uses playList.cover instead.
        if (!TextUtils.isEmpty(playList.cover2)) {
            // Keyed on cover2, so changing the custom image gives the playlist a new cache key.
            ModelKey modelKey = new ModelKey(playList, new ModelSignature(playList, playList.cover2));
            return new LoadData<>(modelKey, new PlaylistCoverFetcher(playList));
        }
        // Without a custom cover, fall back to the cover of the playlist's song
        return this.songLoader.buildLoadData(playList.cover, i, i2, options);
    }

    public static final class PlaylistCoverFetcher implements DataFetcher<InputStream> {
        public final PlayList playlist;
        public InputStream stream;

        public PlaylistCoverFetcher(PlayList playList) {
            this.playlist = playList;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Cancel only closes the stream, because loadData does its work within the call and there
         * is nothing else to stop.
         */
        @Override
        public void cancel() {
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void loadData(Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {

            try {
                // An exception from opening is only printed and leaves the stream null, so Glide
                // receives the generic failure below rather than the original cause.
                this.stream = FileUtils.openInputStream2(AppContextHolder.application, playlist.cover2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.stream != null) {
                callback.onDataReady(this.stream);
            } else {
                callback.onLoadFailed(new IllegalAccessException("Failed to load PlayList cover"));
            }

        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class PlaylistCoverLoaderFactory implements ModelLoaderFactory<PlayList, InputStream> {
        @NonNull
        @Override
        public ModelLoader<PlayList, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            // Resolved from the registry when the loader is built, so whichever Song loader is
            // registered decides the fallback cover.
            ModelLoader<Song, InputStream> build = multiModelLoaderFactory.build(Song.class, InputStream.class);
            PlaylistCoverLoader playlistLoader = new PlaylistCoverLoader();
            playlistLoader.songLoader = build;
            return playlistLoader;
        }

        @Override
        public void teardown() {
        }
    }
}
