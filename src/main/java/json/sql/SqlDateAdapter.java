/*
 * Gson adapter that turns java.sql.Date into text with an abbreviated month name, day, comma and
 * four-digit year, and back. Instances come only from FACTORY, which builds a new one for exactly
 * java.sql.Date and returns null for any other type so Gson keeps looking. One SimpleDateFormat is
 * shared by reads and writes, so each use holds the adapter's monitor.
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

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            return typeToken.getRawType() == Date.class ? new SqlDateAdapter() : null;
        }
    };
    /**
     * Month names follow the default locale, so text written under one locale may fail to parse
     * under another.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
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
                java.util.Date parse = this.format.parse(value);
                return new Date(parse.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Date; at path " + reader.getPath(), e);
            } finally {
                // parse can change the format's time zone, so the zone saved before parsing is
                // restored even when parsing fails.
                this.format.setTimeZone(timeZone);
            }
        }
    }

    public final void write(JsonWriter writer, Object obj) throws java.io.IOException {
        Date date = (Date) obj;
        if (date == null) {
            writer.nullValue();
            return;
        }
        String format;
        synchronized (this) {
            format = this.format.format(date);
        }
        writer.value(format);
    }
}
