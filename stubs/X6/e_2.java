// Stand-in for the minified name of Firebase Remote Config (not here): [h] is its metadata
// client, whose preferences [h.a] are written under the lock [h.b]; [d] its A/B testing store,
// [b] its auto-fetch handler (null while none listens) and [k] its real-time update handler.
package X6;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class e_2 {
    public final Metadata h;
    public final AbTesting d;
    public AutoFetch b;
    public final Realtime k;

    public e_2(Metadata metadata) {
        this.h = metadata;
        this.d = null;
        this.b = null;
        this.k = new Realtime(Runnable::run);
    }

    /** The A/B experiments of [array] as maps of their string fields. */
    public static List<Map<String, String>> f(JSONArray array) throws JSONException {
        List<Map<String, String>> experiments = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject experiment = array.getJSONObject(i);
            Map<String, String> fields = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fields.put(key, experiment.getString(key));
            }
            experiments.add(fields);
        }
        return experiments;
    }

    public static final class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }

    /** The A/B testing store: [c] its pending load, [b] the file its experiments are kept in. */
    public static final class AbTesting {
        public Task<?> c;
        public final ExperimentFile b;

        public AbTesting(ExperimentFile file) {
            this.b = file;
        }
    }

    /** The file [b] in the files of [a]. */
    public static final class ExperimentFile {
        public final Context a;
        public final String b;

        public ExperimentFile(Context context, String fileName) {
            this.a = context;
            this.b = fileName;
        }
    }

    /** Takes the activated experiments; nothing listens here. */
    public static class AutoFetch {
        public void b(List<Map<String, String>> experiments) {
        }
    }

    /** Told of the keys of an activated config. */
    public interface UpdateListener {
        void onUpdate(Set<String> updatedKeys);
    }

    /** Hands activated configs to the listeners [d] on the executor [c]. */
    public static final class Realtime {
        public final UpdateMapper b = new UpdateMapper();
        public final Set<UpdateListener> d = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Executor c;

        public Realtime(Executor executor) {
            this.c = executor;
        }
    }

    /** The update that an activated container makes: the keys of its values. */
    public static final class UpdateMapper {
        public Set<String> a(com.google.firebase.remoteconfig.internal.b_2 container) {
            Set<String> keys = new LinkedHashSet<>();
            Iterator<String> it = container.b.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            return keys;
        }
    }
}
