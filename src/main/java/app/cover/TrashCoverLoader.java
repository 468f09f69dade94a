package app.cover;

import W2.q_2;
import W2.r_2;
import W2.u_2;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.AppContext;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import musicplayer.musicapp.playmusic.mp3player.config.BinaryCacheManager;

import app.trash.TrashSong;

public final class TrashCoverLoader implements q_2<TrashSong, InputStream> {
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    @Override
    public boolean a(@NonNull TrashSong model) {
        return true;
    }

    @Override
    public @Nullable q_2.a_2 b(
            @NonNull TrashSong model,
            int width,
            int height,
            @NonNull Q2.e_2 options
    ) {
        final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, model.songId);
        return new q_2.a_2<>(new ModelKey(uri, true, width, height, null), new TrashCoverFetcher(model));
    }

    public static final class TrashCoverFactory implements r_2<TrashSong, InputStream> {
        @Override
        public @NonNull q_2<TrashSong, InputStream> a(@NonNull u_2 registry) {
            return new TrashCoverLoader();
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
                if (trashSong.songId > 0L) {
                    final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, trashSong.songId);
                    final byte[] bytes = BinaryCacheManager.getInstance(AppContext.context)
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
                if (trashSong.duration > 0L) {
                    final Uri albumUri = ContentUris.withAppendedId(albumArtUri, trashSong.duration);
                    stream = AppContext.context.getContentResolver().openInputStream(albumUri);
                    if (stream != null) {
                        callback.onDataReady(stream);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onLoadFailed(new IOException("Failed to load TrashSong cover"));
        }

        @Override
        public @NonNull DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
