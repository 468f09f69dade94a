/*
 * Gson adapter for java.sql.Timestamp that reuses the adapter Gson supplies for java.util.Date,
 * which FACTORY looks up only when asked for exactly Timestamp. Reading converts the parsed Date
 * into a Timestamp at the same millisecond. Writing hands the Timestamp to the Date adapter
 * unchanged.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }
            return new SqlTimestampAdapter(gson.getAdapter(TypeToken.get(Date.class)));
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampAdapter(TypeAdapter dateTypeAdapter) {
        this.dateAdapter = dateTypeAdapter;
    }

    public final Object read(JsonReader reader) throws java.io.IOException {
        Date date = (Date) this.dateAdapter.read(reader);
        // A null from the Date adapter stays null, and only getTime is copied, so precision finer
        // than a millisecond is not recovered.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public final void write(JsonWriter writer, Object obj) throws java.io.IOException {
        Timestamp timestamp = (Timestamp) obj;
        this.dateAdapter.write(writer, timestamp);
    }
}
