/*
 * Lets several processes share one preference store. A ContentProvider owns a single
 * SharedPreferences file and serves typed reads, batched writes and a clear through content URIs
 * that carry a key and a type as path segments. MultiProcessSharedPreferences is the client view:
 * each getter builds such a URI, queries on a shared thread pool with a short timeout, and keeps
 * results, misses included, in a static per-process cache. PreferencesEditor gathers changes in
 * ContentValues, sends them in one insert, then evicts the touched cache entries. The provider
 * then notifies, and the observer each client process registers evicts or clears its own cache.
 */
package dev.android.player.framework.storage.provider;

import app.dispatch.HashTask;
import app.function.MultiRoleFunction;
import app.feedback.MultiActionHandler;
import app.helpers.TaggedCallback;
import images.UiActionRunnable;
import app.preferences.PreferenceQueryTask;
import app.preferences.PreferenceThreadFactory;
import startup.StartupTasks;
import strings.StringDecoder;
import app.util4.ConfigurableFunction;
import app.util4.MidiLoader;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provider side: delete, insert and query each check the URI against uriMatcher first, so initUri
 * must have run before a request arrives; onCreate sees to that.
 */
public class MultiProcessPreferences extends ContentProvider {
    /**
     * Shared by the matcher, the base URI and getType; content URIs reach this provider only when
     * it equals the authority the provider is declared under.
     */
    public static final String authority = StringDecoder.decode("", "");

    /**
     * The type tags travel as the second appended path segment; query picks the SharedPreferences
     * getter by comparing against them, and insert uses them to build each per-key change URI.
     */
    public static final String booleanType = StringDecoder.decode("", "");

    public static final String longType = StringDecoder.decode("", "");

    public static final String floatType = StringDecoder.decode("", "");

    public static final String intType = StringDecoder.decode("", "");

    public static final String stringType = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Equals 65536; match() returns it only for the pattern added in initUri, and any other URI
     * gets NO_MATCH (-1) and is rejected.
     */
    private static final int CODE_PREFERENCES = 1 << 16;
    public static UriMatcher uriMatcher;

    /**
     * Null until initUri runs; buildUri and the client constructor both set it up lazily, so it
     * can be initialised from a client process or the provider.
     */
    public static Uri baseUri = null;

    /**
     * Appends key and then type as two path segments after the base URI.
     */
    public static Uri buildUri(String key, String type) {
        if (baseUri == null) {
            initUri();
        }
        return baseUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    /**
     * Sets the matcher and the base URI together, so code that null-checks either one can rely on
     * both.
     */
    public static void initUri() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, StringDecoder.decode("", ""), CODE_PREFERENCES);
        baseUri = Uri.parse(StringDecoder.decode("", "") + authority);
    }

    public MultiProcessPreferences() {
    }

    public static final class MultiProcessSharedPreferences implements SharedPreferences {

        /**
         * Each getter supplies its own reader; loadValue hands it the cursor only after seeing at
         * least one row.
         */
        public interface CursorReader<T> {
            T getValue(Cursor cursor, T defValue);
        }

        /**
         * One static pool shared by every client instance, sized max(2, cores): 8 threads on an
         * 8-core device, 2 on a single-core one.
         */
        public static final ExecutorService executor = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()),
                new PreferenceThreadFactory()
        );

        /**
         * 缓存读取到的值；键不存在时缓存 MISSING。
         */
        public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

        /**
         * Stored in cache for keys the provider reported absent; loadValue compares it by
         * identity, so no stored value can be mistaken for it.
         */
        public static final Object MISSING = new Object();

        /**
         * Per-process flag, so only the first instance registers the observer.
         */
        public static final AtomicBoolean observerRegistered = new AtomicBoolean(false);

        /**
         * The application context is kept rather than the caller's, so holding a client does not
         * hold an Activity.
         */
        public final Context context;

        public MultiProcessSharedPreferences(Context ctx) {
            context = ctx.getApplicationContext();

            // 避免重复注册：同一进程内只注册一次。
            if (!observerRegistered.compareAndSet(false, true)) return;

            // Registration can happen before any getter has built a URI, so the base URI may still
            // be null here.
            if (baseUri == null) {
                initUri();
            }

            // notifyForDescendants is true, so the per-key URIs insert notifies reach this
            // observer as well as base-URI notifications.
            try {
                context.getContentResolver().registerContentObserver(
                        baseUri,
                        true,
                        new PreferenceChangeObserver(null)
                );
            } catch (Exception ignored) {
                // Reset on failure so a later instance tries to register again.
                observerRegistered.set(false);
            }
        }

        /**
         * Runs right after this process's own insert, so its next read sees the write without
         * waiting for the observer's notification.
         */
        public static void invalidateCache(ContentValues values) {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                // A typed value evicts one entry for its key; the null case below evicts five.
                if (value instanceof String) {
                    cache.remove(StringDecoder.decode("", "") + key);
                    continue;
                }
                if (value instanceof Boolean) {
                    cache.remove(StringDecoder.decode("", "") + key);
                    continue;
                }
                if (value instanceof Long) {
                    cache.remove(StringDecoder.decode("", "") + key);
                    continue;
                }
                if (value instanceof Integer) {
                    cache.remove(StringDecoder.decode("", "") + key);
                    continue;
                }
                if (value instanceof Float) {
                    cache.remove(StringDecoder.decode("", "") + key);
                    continue;
                }

                // null 或其他类型：视为删除意图，清理所有类型缓存
                cache.remove(StringDecoder.decode("", "") + key);
                cache.remove(StringDecoder.decode("", "") + key);
                cache.remove(StringDecoder.decode("", "") + key);
                cache.remove(StringDecoder.decode("", "") + key);
                cache.remove(StringDecoder.decode("", "") + key);
            }
        }

        /**
         * 通用取值：
         * 1) 缓存命中（含 MISSING）直接返回；
         * 2) 首次读取发生基于 CancellationSignal 的超时；
         * 3) 超时时尽量取消底层操作；
         * 4) 读取到实际值时写入缓存，无数据时缓存 MISSING。
         */
        @SuppressWarnings("unchecked")
        public final <T> T loadValue(String type, String key, T defValue, CursorReader reader) {
            // The cache key is built from both the key and the type through StartupTasks and
            // MidiLoader.
            String cacheKey = StartupTasks.concat("", "", key, MidiLoader.newBuilderWith(type));

            // 已缓存则直接返回
            Object cached = cache.get(cacheKey);
            // A cached MISSING returns the caller's default with no provider round trip until the
            // observer or invalidateCache removes the entry.
            if (cached == MISSING) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(defValue);
                return defValue;
            }
            // On a hit the cached object is returned as is, and the getter's defValue plays no
            // part.
            if (cached != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                cached.toString();
                T value = (T) cached;

                return value;
            }

            Uri uri = buildUri(key, type);

            // Shared with the query task; after the wait below gives up, cancel() is its only way
            // to reach the task's work.
            CancellationSignal cancellationSignal = new CancellationSignal();
            boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
            // A provider that answers in 150 ms gives a background caller its value but a
            // main-thread caller defValue.
            long timeoutMs = isMainThread ? 100 : 300;

            PreferenceQueryTask callable = new PreferenceQueryTask(this, uri, cancellationSignal);

            Future<?> future = executor.submit(callable);

            Cursor cursor;
            try {
                // The task result is cast to Cursor; a null result takes the same defValue path as
                // a timeout.
                cursor = (Cursor) future.get(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                // On timeout the future is passed to a UiActionRunnable on the same pool; nothing
                // is cached, so the next call queries again.
                cancellationSignal.cancel();
                executor.submit(new UiActionRunnable(future, 12));
                cursor = null;
            } catch (Exception e) {
                // Other failures, such as an interrupt or an execution error, cancel the signal
                // and interrupt the task.
                cancellationSignal.cancel();

                future.cancel(true);
                cursor = null;
            }

            // With no cursor, defValue is returned without caching, unlike the empty-cursor case
            // below.
            if (cursor == null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(defValue);
                return defValue;
            }

            boolean hasData = false;
            try {
                // A getCount failure counts as no data, so it too ends in MISSING being cached.
                hasData = cursor.getCount() > 0;
            } catch (Exception ignored) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }

            // An empty cursor is closed here; a cursor with rows goes to the reader.
            if (!hasData) {
                cursor.close();
            }

            if (!hasData) {
                cache.put(cacheKey, MISSING);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(defValue);
                return defValue;
            }

            // A null from the reader is returned but not cached, so that key is queried again on
            // the next call.
            T value = (T) reader.getValue(cursor, defValue);

            if (value != null) {
                cache.put(cacheKey, value);
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(value);

            return value;
        }

        /**
         * Only the five scalar getters go through the provider; getAll, string sets and listener
         * registration throw IllegalArgumentException.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final Map getAll() {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        @Override
        public final String getString(String key, String defValue) {
            // Each getter passes its type tag and a reader for that type; primitive defaults are
            // boxed into T and unboxed on return.
            return loadValue(StringDecoder.decode("", ""), key, defValue, new MultiActionHandler(23));
        }

        @Override
        public final Set<String> getStringSet(String key, Set<String> defValues) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        @Override
        public final int getInt(String key, int defValue) {
            return loadValue(StringDecoder.decode("", ""), key, defValue, new MultiRoleFunction(24));
        }

        @Override
        public final long getLong(String key, long defValue) {
            return loadValue(StringDecoder.decode("", ""), key, defValue, new TaggedCallback(17));
        }

        @Override
        public final float getFloat(String key, float defValue) {
            return loadValue(StringDecoder.decode("", ""), key, defValue, new ConfigurableFunction(17));
        }

        @Override
        public final boolean getBoolean(String key, boolean defValue) {
            return loadValue(StringDecoder.decode("", ""), key, defValue, new HashTask(26));
        }

        @Override
        public final boolean contains(String key) {
            // 始终返回 true。
            return true;
        }

        @Override
        public final Editor edit() {
            // Each edit() starts a fresh, empty ContentValues, so changes staged in separate
            // editors never mix.
            PreferencesEditor editor = new PreferencesEditor();
            editor.values = new ContentValues();
            editor.context = context;
            return editor;
        }

        @Override
        public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        @Override
        public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
    }

    /**
     * Changes are staged in values and reach the provider only through apply or commit; clear acts
     * at once instead.
     */
    public static final class PreferencesEditor implements SharedPreferences.Editor {

        public Context context;

        public ContentValues values;

        @Override
        public final void apply() {
            // The whole batch goes out in one insert on the calling thread; any failure, the
            // provider rejecting a value included, is caught and printed.
            Context tempContext = context;
            ContentValues tempValues = values;

            try {
                tempContext.getContentResolver().insert(buildUri(StringDecoder.decode("", ""), StringDecoder.decode("", "")), tempValues);
                // Eviction runs only after insert returns, so a failed insert leaves cached values
                // in place.
                MultiProcessSharedPreferences.invalidateCache(tempValues);

                for (Map.Entry<String, Object> entry : tempValues.valueSet()) {
                    if (entry.getValue() == null) {
                        StringDecoder.decode("", "");
                        String key = entry.getKey();
                        StringDecoder.decode("", "");
                        continue;
                    }

                    StringDecoder.decode("", "");
                    Object value = entry.getValue();
                    StringDecoder.decode("", "");
                    String key = entry.getKey();
                    StringDecoder.decode("", "");
                    Objects.toString(entry.getValue());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final SharedPreferences.Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        @Override
        public final SharedPreferences.Editor putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putFloat(String key, float value) {
            values.put(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor remove(String key) {
            // A null entry marks removal: the provider's insert turns it into editor.remove, and
            // invalidateCache evicts the key's entries.
            values.putNull(key);
            return this;
        }

        @Override
        public final SharedPreferences.Editor clear() {
            // Unlike the put methods, this deletes the provider's whole file and empties this
            // process's cache immediately, before apply is ever called; other processes learn of
            // it from delete's notification.
            context.getContentResolver().delete(buildUri(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null, null);
            MultiProcessSharedPreferences.cache.clear();
            StringDecoder.decode("", "");

            return this;
        }

        @Override
        public final boolean commit() {
            // Returns true whether or not the insert succeeded, because apply catches its own
            // errors.
            apply();
            return true;
        }
    }

    @Override
    public final boolean onCreate() {
        // A client in this process may already have run initUri, so it runs here only when the
        // matcher is still missing.
        if (uriMatcher == null) {
            getContext();
            initUri();
        }

        return true;
    }

    @SuppressWarnings("CheckResult")
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Any URI that doesn't match the registered pattern is rejected with
        // IllegalArgumentException carrying the URI.
        if (uriMatcher.match(uri) != CODE_PREFERENCES) {
            throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }

        // commit writes synchronously, so the clear is on disk before the notification below goes
        // out.
        getContext()
                .getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();

        // One notification on the base URI covers the whole clear; the method returns 0 however
        // many keys were removed.
        getContext().getContentResolver().notifyChange(baseUri, null);
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return StringDecoder.decode("", "") + authority + StringDecoder.decode("", "");
    }

    @SuppressLint({"NewApi"})
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != CODE_PREFERENCES) {
            throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }

        // Every entry in the batch goes through this one editor, applied once after the loop.
        SharedPreferences.Editor editor = getContext()
                .getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
                .edit();

        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            String key = entry.getKey();

            // A null comes from remove(), and each supported type maps to its put method; any
            // other type throws before apply, so a batch holding one bad value writes nothing.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
            }
        }
        // apply updates the in-memory map at once and writes the file later, so a query right
        // after this already sees the new values.
        editor.apply();


        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (entry.getValue() == null) {
                StringDecoder.decode("", "");
                Objects.toString(entry.getKey());
                StringDecoder.decode("", "");
            } else {
                StringDecoder.decode("", "");
                Object value = entry.getValue();
                StringDecoder.decode("", "");
                Objects.toString(entry.getKey());
                StringDecoder.decode("", "");
                Objects.toString(entry.getValue());
            }
        }

        // If any entry is a removal, one base-URI notification replaces all per-key ones; for
        // example {volume: 5, theme: null} sends only the base-URI change.
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (entry.getValue() == null) {

                getContext().getContentResolver().notifyChange(baseUri, null);

                return null;
            }
        }

        // Otherwise each key gets its own key/type notification, so observers can evict just that
        // entry.
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            String type;
            if (value instanceof String) {
                type = stringType;
            } else if (value instanceof Boolean) {
                type = booleanType;
            } else if (value instanceof Long) {
                type = longType;
            } else if (value instanceof Integer) {
                type = intType;
            } else if (value instanceof Float) {
                type = floatType;
            } else {
                // Never reached: null values returned above and unsupported types threw earlier.
                type = null;
            }

            getContext()
                    .getContentResolver()
                    .notifyChange(
                            baseUri.buildUpon().appendPath(key).appendPath(type).build(),
                            null
                    );
        }

        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        if (uriMatcher.match(uri) != CODE_PREFERENCES) {
            throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
        }

        // The first two path segments are read as key and type.
        String key = uri.getPathSegments().get(0);
        String type = uri.getPathSegments().get(1);

        // The single column is named after the key; the cursor gets one row when the key exists
        // and stays empty otherwise.
        MatrixCursor cursor = new MatrixCursor(new String[]{key});

        try {
            SharedPreferences sp = getContext().
                    getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);

            // An empty cursor reaches loadValue as no data, and loadValue caches MISSING.
            if (!sp.contains(key)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                return cursor;
            }

            Object ret;
            MatrixCursor.RowBuilder rowBuilder;

            rowBuilder = cursor.newRow();

            if (stringType.equals(type)) {
                ret = sp.getString(key, null);
            } else if (booleanType.equals(type)) {
                // Booleans are sent as 1 for true and 0 for false.
                ret = sp.getBoolean(key, false) ? 1 : 0;
            } else if (longType.equals(type)) {
                // These defaults are not returned in practice, because the key's presence was
                // checked above.
                ret = sp.getLong(key, 0);
            } else if (intType.equals(type)) {
                ret = sp.getInt(key, 0);
            } else if (floatType.equals(type)) {
                ret = sp.getFloat(key, 0f);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("", "") + uri);
            }

            rowBuilder.add(ret);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(ret);

        } catch (Exception e) {
            // Errors are printed, and the cursor built so far is returned rather than failing the
            // caller's query.
            e.printStackTrace();
        }

        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
