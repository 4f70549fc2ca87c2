// Stands for Firebase's AnalyticsConnectorImpl under the member name Crashlytics' logger uses (log = logEvent)
package analytics;

import android.os.Bundle;

public class EventConnectorImpl implements EventConnector {
    public void log(String origin, Bundle params, String name) {}
}
