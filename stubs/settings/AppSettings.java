// Stands for Crashlytics' internal settings
package settings;

public class AppSettings {
}
