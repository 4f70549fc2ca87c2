// Stands for the Mobile Ads SDK's executors.
package g5;

import java.util.concurrent.Executor;

public final class a_2 {
    public static final Executor a = Runnable::run, b = a;
}
