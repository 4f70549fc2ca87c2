// Stands for firebase-encoders-json's JsonDataEncoderBuilder settings (private in the served library)
package jsonencode;

import java.util.Map;

public class EncoderConfig {
    public Map objectEncoders, valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
