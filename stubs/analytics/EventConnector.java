// Stands for Firebase's AnalyticsConnector as Crashlytics reaches it
package analytics;

public interface EventConnector {
}
