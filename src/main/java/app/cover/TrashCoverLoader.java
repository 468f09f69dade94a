/*
 * Supplies Glide with cover streams for TrashSong models. buildLoadData keys each request on the
 * song's media-store audio URI and the requested size, with no signature, and returns a
 * TrashCoverFetcher. The fetcher first reads cached album-art bytes for that audio URI. If that
 * yields nothing, it opens the album-art content URI for the album id. It reports the first
 * non-empty result, or an IOException when both steps fail. The open stream is kept in a field so
 * cleanup and cancel can close it.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import musicplayer.musicapp.playmusic.mp3player.config.BinaryCacheManager;

import app.trash.TrashSong;

public final class TrashCoverLoader implements ModelLoader<TrashSong, InputStream> {
    /**
     * Base URI that an album id is appended to in order to read its art.
     */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    @Override
    public boolean handles(@NonNull TrashSong model) {
        // Every TrashSong is accepted here. A missing cover shows up as a load failure instead.
        return true;
    }

    @Override
    public @Nullable ModelLoader.LoadData<InputStream> buildLoadData(
            @NonNull TrashSong model,
            int width,
            int height,
            @NonNull com.bumptech.glide.load.Options options
    ) {
        // Only the song id and the requested size go into the key; nothing else of the TrashSong
        // does.
        final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, model.getSongId());
        return new ModelLoader.LoadData<>(new ModelKey(uri, true, width, height, null), new TrashCoverFetcher(model));
    }

    public static final class TrashCoverFactory implements ModelLoaderFactory<TrashSong, InputStream> {
        @Override
        public @NonNull ModelLoader<TrashSong, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            // Unlike the Song factory, this one needs no other loader from the registry.
            return new TrashCoverLoader();
        }

        @Override
        public void teardown() {
        }
    }

    public static final class TrashCoverFetcher implements DataFetcher<InputStream> {
        public InputStream stream;
        public final TrashSong trashSong;

        public TrashCoverFetcher(TrashSong trashSong) {
            this.trashSong = trashSong;
        }

        @Override
        public @NonNull Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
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
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // Ids of zero or less skip the cached-bytes lookup. Any exception here falls
                // through to the album step.
                if (trashSong.getSongId() > 0L) {
                    final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, trashSong.getSongId());
                    final byte[] bytes = BinaryCacheManager.getInstance(AppContextHolder.context)
                            .getByUri(uri, BinaryCacheManager.DataType.ALBUM_ART);
                    if (bytes != null && bytes.length > 0) {
                        stream = new ByteArrayInputStream(bytes);
                        callback.onDataReady(stream);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Album art is read straight from the content resolver. A null stream or an error
                // leads on to failure.
                if (trashSong.getAlbumId() > 0L) {
                    final Uri albumUri = ContentUris.withAppendedId(albumArtUri, trashSong.getAlbumId());
                    stream = AppContextHolder.context.getContentResolver().openInputStream(albumUri);
                    if (stream != null) {
                        callback.onDataReady(stream);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Failure is reported through the callback rather than thrown.
            callback.onLoadFailed(new IOException("Failed to load TrashSong cover"));
        }

        @Override
        public @NonNull DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
