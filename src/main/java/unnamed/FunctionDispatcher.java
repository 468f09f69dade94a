/*
 * Implements several unrelated callback interfaces in one class, with a kind number fixed at
 * construction choosing what apply, invoke and create do. parse and f ignore kind, and the static
 * helpers use no instance state. The constructor taking two long values always yields kind 4, and
 * the one taking an Object keeps only the given kind. A wrong kind or input type shows up as a
 * ClassCastException at the cast inside the chosen branch.
 */
package unnamed;

import android.content.res.Resources;
import android.database.Cursor;
import android.util.JsonReader;
import android.util.Pair;
import android.util.TypedValue;

import app.bootstrap.CallbackHelper;
import app.dispatch9.Resolver;
import app.function.MultiRoleFunction;
import app.functional.Transformer;
import app.helpers.Event;
import app.prefs.MultiTypeCallback;
import app.storage.CoroutineHelper;
import strings.StringDecoder;
import app.utils.CommonUtils;

import com.google.firebase.concurrent.ExecutorsRegistrar_2;
import com.google.firebase.crashlytics.internal.model.V_2;
import com.google.firebase.sessions.FirebaseSessionsRegistrar_2;
import com.inmobi.media.Z9_2;
import com.inmobi.media.n1_2;

import components.ServiceContainer;
import components.ServiceFactory;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import parsing.JsonParser;

import results.Results;

import io.reactivex.rxjava3.core.Scheduler;

public final class FunctionDispatcher
        implements Resolver.ResolverCallback, ServiceFactory, com.google.gson.internal.e_2, Transformer, JsonParser.JsonParserCallback {

    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    public FunctionDispatcher(Event.EventCallback f, int m, long l, long l2) {
        this.kind = 4;
    }

    public FunctionDispatcher(Event.EventCallback f, Object obj, int kind) {
        this.kind = kind;
    }

    /**
     * Kind 11 returns Results.EMPTY for any scheduler input, and kind 12 sorts the list in place
     * and returns that same list. Every other kind, 4 included, treats the input as a Cursor on
     * its current row and pairs a long column with an int column, as a Pair of Long and Integer.
     */
    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 11: {
                Scheduler scheduler = (Scheduler) input;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                return Results.EMPTY;
            }
            case 12: {
                List list = (List) input;
                SortStatus artistById = CoroutineHelper.getArtistSortStatus();
                SortStatus[] fallbackStatuses = {CoroutineHelper.getArtistFallbackSortStatus()};
                CommonUtils.sortByStatuses(list, Artist.class, artistById, fallbackStatuses);
                return list;
            }
            default: {
                Cursor cursor = (Cursor) input;
                long longColumn = MultiRoleFunction.getLongColumn("", "", cursor);
                // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
                // column, rather than returning -1.
                int i = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                return Pair.create(Long.valueOf(longColumn), Integer.valueOf(i));
            }
        }
    }

    /**
     * Reads one JSON object with the required keys importance, frames and name, skipping any other
     * key. A repeated key keeps its last value. The reader must be positioned at the start of an
     * object, and it is left just past that object's end.
     */
    @Override
    public final Object parse(JsonReader in) throws IOException {
        in.beginObject();
        // Bit 0 marks that "importance" was read.
        byte presentFlags = 0;
        int i = 0;
        List list = null;
        String str = null;
        while (in.hasNext()) {
            String nextName = in.nextName();
            nextName.getClass();
            char c;
            switch (nextName) {
                case "importance":
                    c = 0;
                    break;
                case "frames":
                    c = 1;
                    break;
                case "name":
                    c = 2;
                    break;
                default:
                    // 65535 matches no case below, so unknown keys fall through to skipValue.
                    c = 65535;
                    break;
            }

            switch (c) {
                case 0:
                    i = in.nextInt();
                    presentFlags |= 1;
                    break;
                case 1:
                    list = JsonParser.parseArray(in, new CallbackHelper(20));
                    if (list == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case 2:
                    str = in.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // All three must be present to build the result.
        if (presentFlags == 1 && str != null && list != null) {
            return new V_2(str, i, list);
        }
        // The missing keys are appended in the order name, importance, frames, each with a leading
        // space. For example, {"importance":2} appends " name frames" before the exception is
        // thrown.
        StringBuilder stringBuilder = new StringBuilder();
        if (str == null) {
            stringBuilder.append(" name");
        }
        if ((presentFlags & 1) == 0) {
            stringBuilder.append(" importance");
        }
        if (list == null) {
            stringBuilder.append(" frames");
        }
        throw new IllegalStateException(MultiTypeCallback.concatWithBuilder("Missing required properties:", stringBuilder));
    }

    /**
     * Each call returns a new, empty LinkedHashMap, which keeps entries in insertion order.
     */
    @Override
    public Object f() {
        return new LinkedHashMap();
    }

    /**
     * Every kind does the same thing: cast to Event and dereference it. A null input throws
     * NullPointerException and a non-Event throws ClassCastException.
     */
    @Override
    public final void invoke(Object input) {
        Event event = (Event) input;
        switch (this.kind) {
            case 2: {
                event.getClass();
                break;
            }
            case 3: {
                event.getClass();
                break;
            }
            default: {
                event.getClass();
                break;
            }
        }
    }

    /**
     * Returns the builder rather than a String so callers can keep appending. For example, (3,
     * "[", ", ", 7, "]") gives "[3, 7]".
     */
    public static final StringBuilder buildString(int first, String prefix, String separator, int second, String suffix) {
        return new StringBuilder(prefix)
                .append(first)
                .append(separator)
                .append(second)
                .append(suffix);
    }

    /**
     * The File is appended through its toString, which is its path string.
     */
    public static final String concatWithFile(File file, String prefix) {
        return new StringBuilder(prefix).append(file).toString();
    }

    /**
     * Returns a new mutable map holding exactly one entry.
     */
    public static final HashMap newClassMap(Class type, com.google.firebase.encoders.proto.a_2.a_3 value) {
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    /**
     * applyStyle changes the given theme itself, and it must run before resolveAttribute so that
     * the attribute resolves against the applied style. The boolean is passed on as applyStyle's
     * force flag. Because resolveAttribute's boolean result is dropped, callers cannot tell from
     * the returned value whether the attribute was found.
     */
    public static final TypedValue resolveThemeAttribute(Resources.Theme theme, int themeResId, boolean transparentWarningEnabled, int resId, boolean resolveRefs) {

        theme.applyStyle(themeResId, transparentWarningEnabled);

        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(resId, typedValue, resolveRefs);
        return typedValue;
    }

    /**
     * Maps the background to a theme style id through ThemeManager.themeResIdFor, then delegates,
     * so the theme passed in is changed in the same way.
     */
    public static final TypedValue resolveAttribute(Resources.Theme theme, musicplayer.playmusic.audioplayer.themes.bean.Background background, boolean force, int resId, boolean resolveRefs) {
        return resolveThemeAttribute(theme, musicplayer.playmusic.audioplayer.themes.ThemeManager.themeResIdFor(background), force, resId, resolveRefs);
    }

    /**
     * Kind 8 delegates to FirebaseSessionsRegistrar_2.a with the container. Every other kind casts
     * a shared value to ScheduledExecutorService, which throws ClassCastException if it is of
     * another type.
     */
    @Override
    public final Object create(ServiceContainer container) {
        switch (this.kind) {
            case 8:
                return FirebaseSessionsRegistrar_2.a(container);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar_2.b.get();
        }
    }

    /**
     * Concatenates the three strings in argument order.
     */
    public static final String concat3(String lowerBound, String rightSuffix, String leftSymbol) {
        return new StringBuilder(lowerBound)
                .append(rightSuffix)
                .append(leftSymbol)
                .toString();
    }

    /**
     * The second string passed to paid.a is the prefix followed by the string form of asking.
     */
    public static final void reportWithPrefix(String calculatedProtocol, n1_2 asking, Z9_2 paid, String answer) {
        paid.a(answer, new StringBuilder(calculatedProtocol).append(asking).toString());
    }

}
