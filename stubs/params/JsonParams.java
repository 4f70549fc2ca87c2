// Stands for the Mobile Ads SDK's internal JSON request-params writer
package params;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonParams {
    void writeParams(JsonWriter writer) throws IOException;
}
