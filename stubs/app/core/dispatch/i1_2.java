// Stands for kotlinx-coroutines' timeout block posted on a HandlerContext's handler.
package app.core.dispatch;

public final class i1_2 implements Runnable {
    @Override
    public void run() {
    }
}
