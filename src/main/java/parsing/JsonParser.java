package parsing;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParser {

    private JsonParser() {
    }

    /** Reads one value from a JSON stream. */
    public interface JsonParserCallback {
        Object parse(JsonReader in) throws IOException;
    }
}
