/*
 * Supplies Glide with artist artwork as an InputStream for an Artist model. A non-null cover on
 * the Artist is opened directly through FileUtils. Otherwise the fetcher reads artist_art for the
 * artist's id from the app database's artists table, stores that path back into the Artist and
 * opens it. The key is built from the artist and its cover at request time, so filling the cover
 * in changes the key for later requests. Each outcome ends in either onDataReady or onLoadFailed.
 */
package app.cover;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContextHolder;
import app.database2.DatabaseProvider;
import app.prefs.FileUtils;
import app.sqlite.SimpleSQLiteQuery;
import app.sqlite.SQLiteQueryBuilder;
import app.store.DatabaseHelper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import dev.android.player.framework.data.model.Artist;

import java.io.IOException;
import java.io.InputStream;

public final class ArtistCoverLoader implements ModelLoader<Artist, InputStream> {

    public ModelLoader<String, InputStream> stringLoader;

    @Override
    public boolean handles(@NonNull Artist artist) {
        return true;
    }

    public ArtistCoverLoader() {
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull Artist artist, int i, int i2, @NonNull Options options) {
        // The fetcher receives only the artist, so width, height and options do not affect what it
        // opens.
        return new LoadData<>(new ModelKey(artist, new ModelSignature(artist, artist.cover)), new ArtistCoverFetcher(artist));
    }

    public static final class ArtistCoverFetcher implements DataFetcher<InputStream> {
        public final Artist artist;
        public InputStream stream;

        public ArtistCoverFetcher(Artist artist) {
            this.artist = artist;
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
            String artistImage;
            try {
                // Only null triggers the database lookup; an empty cover string is passed straight
                // to FileUtils.
                if (artist.cover != null) {
                    String artistCover = this.artist.cover;
                    this.stream = FileUtils.openInputStream2(AppContextHolder.application, artistCover);
                } else {
                    String[] columns = {"artist_art"};
                    String[] selectionArgs = {"" + this.artist.id};
                    final Application context = AppContextHolder.application;
                    final DatabaseHelper db = DatabaseProvider.getDatabase(context);

                    // Selects the artist_art column from the artists table for the row whose _id
                    // equals the artist id. For example, id 42 is bound as the string "42".
                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder("artists");
                    builder.columns = columns;
                    builder.selection = "_id=?";
                    builder.selectionArgs = selectionArgs;
                    SimpleSQLiteQuery artistQuery = builder.build();

                    Cursor query = db.query(artistQuery);

                    try {
                        if (query.moveToFirst()) {
                            artistImage = query.getString(query.getColumnIndexOrThrow("artist_art"));
                            // A row with no artwork is thrown as an error, so the outer catch
                            // reports it through onLoadFailed instead of falling through to the
                            // null-stream branch.
                            if (artistImage == null) {
                                throw new IllegalAccessException("Artist Cover Load Error cover is null");
                            }
                            // Writing the path back means the next load of this same Artist object
                            // opens the file directly and skips the query.
                            artist.cover = artistImage;
                            this.stream = FileUtils.openInputStream2(context, artistImage);
                        }
                    } catch (Throwable th) {
                        // On any failure while reading, the cursor is closed before rethrowing. A
                        // failure from close is attached as suppressed, so the original cause is
                        // what reaches onLoadFailed.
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
            // The stream is still null here when no row matched the id or FileUtils returned null.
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

    public static final class ArtistCoverLoaderFactory implements ModelLoaderFactory<Artist, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Artist, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            ModelLoader<String, InputStream> build = multiModelLoaderFactory.build(String.class, InputStream.class);
            ArtistCoverLoader artistCoverLoader = new ArtistCoverLoader();
            artistCoverLoader.stringLoader = build;
            return artistCoverLoader;
        }

        @Override
        public void teardown() {
        }
    }
}
