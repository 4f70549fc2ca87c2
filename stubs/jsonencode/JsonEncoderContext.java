// Stands for firebase-encoders-json's package-private JsonValueObjectEncoderContext
package jsonencode;

import java.io.Writer;
import java.util.Map;

public class JsonEncoderContext {
    public final Writer writer;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
    }

    /**
     * Writes nothing here, unlike the library's context, which writes the value as JSON.
     */
    public void add(Object value) {}

    public void finish() {}
}
