// Stands for kotlinx-coroutines' internal StateFlowImpl state slot
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutableStateCell {
    public static final AtomicReferenceFieldUpdater<MutableStateCell, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(MutableStateCell.class, Object.class, "state");
    volatile Object state;

    public MutableStateCell(Object initial) {
        state = initial;
    }

    public boolean compareAndSetState(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
