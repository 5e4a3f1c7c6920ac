/*
 * Runnable holding an already computed result; running it passes that result to the task's
 * onResult callback.
 */
package async;

public class ResultPoster<R> implements Runnable {
    public final ResultTask<R> callback;
    public final R result;

    public ResultPoster(ResultTask<R> callback, R result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
