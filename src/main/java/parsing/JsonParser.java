package parsing;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParser {

    private JsonParser() {
    }

    /** Reads a JSON array, each element through [parser]. */
    public static java.util.List<Object> parseArray(JsonReader in, x6.a_2.a_3 parser) throws IOException {
        java.util.ArrayList<Object> list = new java.util.ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            list.add(parser.e(in));
        }
        in.endArray();
        return list;
    }

    /** Reads one value from a JSON stream. */
    public interface JsonParserCallback {
        Object parse(JsonReader in) throws IOException;
    }
}
