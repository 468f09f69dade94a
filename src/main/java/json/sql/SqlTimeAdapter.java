/*
 * Gson adapter that turns java.sql.Time into 12-hour text such as "03:15:00 PM" and back.
 * Instances come only from FACTORY, which matches the raw type Time exactly and returns null
 * otherwise. The shared SimpleDateFormat is used only inside blocks synchronized on the adapter.
 * JSON null reads as null and a null Time writes JSON null.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            return typeToken.getRawType() == Time.class ? new SqlTimeAdapter() : null;
        }
    };
    /**
     * Only the time of day is kept: parsed text has no date, so the result's date fields take the
     * format's defaults, and "12:00:00 AM" means midnight.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    public final Object read(JsonReader reader) throws java.io.IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                Date parse = this.format.parse(value);
                return new Time(parse.getTime());
            } catch (ParseException e) {
                // A parse failure becomes a JsonSyntaxException naming the text and the reader's
                // path, so callers see a Gson error instead of ParseException.
                throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Time; at path " + reader.getPath(), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
    }

    public final void write(JsonWriter writer, Object obj) throws java.io.IOException {
        Time time = (Time) obj;
        if (time == null) {
            writer.nullValue();
            return;
        }
        String format;
        synchronized (this) {
            format = this.format.format(time);
        }
        writer.value(format);
    }
}
