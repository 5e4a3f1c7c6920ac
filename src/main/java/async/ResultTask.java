/*
 * Task base: call delegates to compute, and onResult is an empty hook subclasses override.
 */
package async;

import java.util.concurrent.Callable;

public abstract class ResultTask<R> implements Callable<R> {
    public abstract R compute();

    public void onResult(final R result) {
    }

    @Override
    public R call() {
        return compute();
    }
}
