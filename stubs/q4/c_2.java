// Stands for datatransport's internal AutoValue SchedulerConfig.ConfigValue
package q4;

import java.util.Set;

public final class c_2 {
    /**
     * Stores no argument, unlike the AutoValue class.
     */
    public c_2(long delta, long maxAllowedDelay, Set flags) {}
}
