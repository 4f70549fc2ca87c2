// Stands for datatransport's SchedulerConfig.Flag under an R8 name; hands on to the served enum
package q4;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class d_2 {
    public static final SchedulerConfig.Flag DEVICE_IDLE = SchedulerConfig.Flag.DEVICE_IDLE;
}
