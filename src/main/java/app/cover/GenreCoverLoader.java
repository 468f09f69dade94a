/*
 * Supplies Glide with genre artwork as an InputStream for a Genre model. A non-null cover on the
 * Genre is opened directly through FileUtils. Otherwise the fetcher reads genre_cover for the
 * genre's id from the app database's audio_genres table, stores that path in the Genre and opens
 * it. The key combines the genre with its cover as seen when the request is built, so a cover
 * filled in by a load gives later requests a new key. Each path ends in either onDataReady or
 * onLoadFailed.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;
import app.database2.DatabaseProvider;
import app.prefs.FileUtils;
import app.sqlite.SQLiteQueryBuilder;
import app.store.DatabaseHelper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import dev.android.player.framework.data.model.Genre;

import java.io.IOException;
import java.io.InputStream;

public final class GenreCoverLoader implements ModelLoader<Genre, InputStream> {

    public ModelLoader<String, InputStream> stringLoader;

    @Override
    public boolean handles(@NonNull Genre genre) {
        return true;
    }

    public GenreCoverLoader() {
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull Genre genre, int i, int i2, @NonNull Options options) {
        // Only the genre reaches the fetcher, so the requested size and options do not change what
        // is opened.
        return new LoadData<>(
                new ModelKey(genre, new ModelSignature(genre, genre.cover))
                , new GenreCoverFetcher(genre));
    }

    public static final class GenreCoverFetcher implements DataFetcher<InputStream> {
        public final Genre genre;
        public InputStream stream;

        public GenreCoverFetcher(Genre genre) {
            this.genre = genre;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cleanup() {
            // Closes the stream that was handed to Glide; errors from close are only printed.
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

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
            String genreCover;
            try {
                // Only null triggers the lookup; an empty string is still handed to FileUtils as
                // it is.
                if (genre.cover != null) {
                    String cover = this.genre.cover;
                    this.stream = FileUtils.openInputStream2(AppContextHolder.application, cover);
                } else {
                    // MediaStore.Audio.Genres._ID is the "_id" column name, so the filter reads
                    // _id=? with the genre id as its argument, for example {"15"}.
                    String selection = MediaStore.Audio.Genres._ID + "=?";
                    String[] selectionArgs = {"" + this.genre.id};
                    final Application context = AppContextHolder.application;
                    final DatabaseHelper db = DatabaseProvider.getDatabase(context);

                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder("audio_genres");
                    builder.columns = new String[]{"genre_cover"};
                    builder.selection = selection;
                    builder.selectionArgs = selectionArgs;
                    // The query runs through the app's DatabaseHelper, not the MediaStore
                    // provider; only the column name comes from MediaStore.
                    Cursor query = db.query(builder.build());


                    try {
                        if (query.moveToFirst()) {
                            genreCover = query.getString(query.getColumnIndexOrThrow("genre_cover"));
                            // A matching row with no cover becomes an exception, and the outer
                            // catch reports it to Glide with this message.
                            if (genreCover == null) {
                                throw new IllegalAccessException("Genre Cover Load Error cover is null");
                            }
                            // Cached on the Genre so that a later load of the same object skips
                            // the database.
                            genre.cover = genreCover;
                            this.stream = FileUtils.openInputStream2(context, genreCover);
                        }
                    } catch (Throwable th) {
                        // The cursor is closed before rethrowing, and any close failure is
                        // attached to the original as suppressed.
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
            } catch (Exception e) {
                callback.onLoadFailed(e);
                return;
            }
            // The stream is null here when no row had the id or FileUtils could not open the path.
            if (this.stream != null) {
                callback.onDataReady(this.stream);
            } else {
                callback.onLoadFailed(new IllegalAccessException("Genre Cover Load Error"));
            }
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class GenreCoverLoaderFactory implements ModelLoaderFactory<Genre, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Genre, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            ModelLoader<String, InputStream> build = multiModelLoaderFactory.build(String.class, InputStream.class);
            GenreCoverLoader genreCoverLoader = new GenreCoverLoader();
            genreCoverLoader.stringLoader = build;
            return genreCoverLoader;
        }

        @Override
        public void teardown() {
        }
    }
}
