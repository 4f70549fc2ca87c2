// Stands for datatransport's internal AutoValue SchedulerConfig (clock and per-priority values)
package q4;

import java.util.Map;

public final class b_2 {
    /**
     * Stores neither argument, unlike the AutoValue class.
     */
    public b_2(Object clock, Map values) {}
}
