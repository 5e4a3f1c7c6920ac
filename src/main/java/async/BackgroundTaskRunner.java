package async;

import android.os.Handler;

// Computes the task's result and hands it to the task's callback on the handler's thread.
public class BackgroundTaskRunner<R> implements Runnable {
    public final Handler handler;
    public final ResultTask<R> task;

    @Override
    public void run() {
        // If compute throws, the trace is printed and onResult is never called.
        try {
            final R result = task.compute();
            handler.post(new ResultPoster<R>(task, result));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public BackgroundTaskRunner(Handler handler, ResultTask<R> task) {
        this.handler = handler;
        this.task = task;
    }
}
