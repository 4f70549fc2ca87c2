// Stands for Crashlytics' internal core holding its controller
package crash;

public class CrashReportCore {
    public CrashReportController controller;
}
