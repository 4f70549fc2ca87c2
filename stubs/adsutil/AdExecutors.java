// Stands for the Mobile Ads SDK's internal background executor
package adsutil;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = Runnable::run;
}
