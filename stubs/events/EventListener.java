// Stands for Crashlytics' internal analytics event logger
package events;

import android.os.Bundle;

public interface EventListener {
    void logEvent(Bundle bundle);
}
