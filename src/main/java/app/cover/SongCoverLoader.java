/*
 * Supplies Glide with cover streams for Song models. The factory creates the loader and stores a
 * String-to-InputStream loader on it. buildLoadData wraps the song, the requested size and a
 * signature built from the song's cover into a ModelKey, and pairs that key with a
 * SongCoverFetcher. The fetcher fills in a missing cover path from the songs provider. It then
 * tries, in order, the song cover, the album's modified art, cached album-art bytes for the song
 * path, and the album's original art, reporting the first stream found or a failure. The open
 * stream is kept in a field so cleanup and cancel can close it.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import dev.android.player.framework.data.model.Song;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import musicplayer.musicapp.playmusic.mp3player.config.BinaryCacheManager;

import app.database.ProviderContract;

import app.prefs.FileUtils;
import app.text.StringConcat;

public final class SongCoverLoader implements ModelLoader<Song, InputStream> {

    public ModelLoader<String, InputStream> stringLoader;

    @Override
    public boolean handles(@NonNull Song song) {
        // Every Song is accepted here. Songs without art fail later, in loadData.
        return true;
    }

    @Override
    public @Nullable ModelLoader.LoadData<InputStream> buildLoadData(
            @NonNull Song model,
            int width,
            int height,
            @NonNull com.bumptech.glide.load.Options options
    ) {

        Objects.toString(model);
        Objects.toString(options);
        Objects.toString(Thread.currentThread());

        // The current cover string goes into the key's signature along with the song and the
        // requested size.
        return new ModelLoader.LoadData<>(
                new ModelKey(
                        model,
                        true,
                        width,
                        height,
                        new ModelSignature(model, model.cover)
                ),
                new SongCoverFetcher(model));
    }

    public static final class SongCoverFactory implements ModelLoaderFactory<Song, InputStream> {
        @Override
        public @NonNull ModelLoader<Song, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            // Asks the registry for a loader from String to InputStream and stores it on the new
            // loader.
            final ModelLoader<String, InputStream> stringLoader =
                    registry.build(String.class, InputStream.class);
            SongCoverLoader loader = new SongCoverLoader();
            loader.stringLoader = stringLoader;
            return loader;
        }

        @Override
        public void teardown() {
        }
    }

    public static final class SongCoverFetcher implements DataFetcher<InputStream> {

        /**
         * Holds whichever stream loadData last opened, so cleanup or cancel can close it. It stays
         * null when every attempt failed.
         */
        public InputStream stream;
        public final Song song;

        public SongCoverFetcher(Song song) {
            this.song = song;
        }

        @Override
        public @NonNull Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
            // Close errors are only printed, and Glide gets no signal of them.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void cancel() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> dataCallback) {
            // The looked-up cover is written back onto the Song, so later loads skip this query. A
            // missing row sets it to null. A failed query, including a null cursor, leaves it
            // unchanged.
            if (song.cover == null)
                try (Cursor cursor = AppContextHolder.context.getContentResolver().query(ProviderContract.Songs.CONTENT_URI, new String[]{"cover_url"}, "_id=?", new String[]{String.valueOf(song.id)}, null)) {
                    song.cover = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("cover_url")) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            String song_cover = song.cover;

            try {
                // The cover may still be null here. Any exception from openInputStream2 counts as
                // no stream.
                stream = FileUtils.openInputStream2(AppContextHolder.context, song_cover);
            } catch (Exception e) {
                e.printStackTrace();
                stream = null;
            }
            if (stream == null) {
                // Album fallback chain, queried by album id. Any failure inside it, including a
                // null cursor, is swallowed and leaves stream null.
                try (Cursor cursor = AppContextHolder.context.getContentResolver().query(ProviderContract.Albums.CONTENT_URI, new String[]{"album_art", "modified_album_art"}, "_id=?", new String[]{StringConcat.concatLong(new StringBuilder(), song.albumId, "")}, null)) {
                    if (cursor.moveToFirst()) {
                        String modifiedAlbumArt = cursor.getString(cursor.getColumnIndexOrThrow("modified_album_art"));
                        try {
                            stream = FileUtils.openInputStream2(AppContextHolder.context, modifiedAlbumArt);
                        } catch (Exception e) {
                            e.printStackTrace();
                            stream = null;
                        }
                        if (stream == null) {
                            // Cached album-art bytes keyed by the song path. A null or empty array
                            // counts as a miss.
                            final byte[] bytes = BinaryCacheManager.getInstance(AppContextHolder.context).getByPath(song.path, BinaryCacheManager.DataType.ALBUM_ART);
                            stream = bytes == null || bytes.length <= 0 ? null : new ByteArrayInputStream(bytes);
                        }
                        if (stream == null) {
                            // The original album art is the last resort, tried after the modified
                            // art and the cached bytes.
                            String albumArt = cursor.getString(cursor.getColumnIndexOrThrow("album_art"));
                            try {
                                stream = FileUtils.openInputStream2(AppContextHolder.context, albumArt);
                            } catch (Exception e) {
                                e.printStackTrace();
                                stream = null;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (stream != null) {
                dataCallback.onDataReady(stream);
                return;
            }

            // Songs whose id is -3 get one more lookup in the cached bytes. This covers cases
            // where the album step never reached that lookup, for example when the album row is
            // missing.
            if (song.id == -3L) {
                final byte[] bytes = BinaryCacheManager.getInstance(AppContextHolder.context).getByPath(song.path, BinaryCacheManager.DataType.ALBUM_ART);
                stream = bytes == null || bytes.length <= 0 ? null : new ByteArrayInputStream(bytes);
                if (stream != null) {
                    dataCallback.onDataReady(stream);
                    return;
                }
            }

            // Failure is reported through the callback rather than thrown.
            dataCallback.onLoadFailed(new IllegalAccessException("Song Art Load Error"));
        }

        @Override
        public @NonNull DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
