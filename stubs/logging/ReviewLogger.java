// Stands for Play Core's internal logger: lines go to "PlayCore" as "<tag> : <message>".
package logging;

import android.os.Process;
import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {
    public final String tag;

    public ReviewLogger(String name) {
        tag = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + name;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, String.format(Locale.US, format, args)));
        }
    }

    public static String format(String tag, String message) {
        return tag + " : " + message;
    }
}
