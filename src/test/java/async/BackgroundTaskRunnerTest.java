/*
 * Checks that BackgroundTaskRunner runs a ResultTask's compute on the thread that runs the runner
 * and delivers onResult on the handler's looper, here the main one. It also checks that a throwing
 * compute never leads to onResult, and that call returns compute's value directly. The Task
 * subclass records which threads it ran on so the tests can compare them.
 */
package async;

import static com.melbelia.org.horrorstories.Background.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskRunnerTest {

    static class Task extends ResultTask<String> {
        final boolean fails;
        /**
         * volatile because the compute thread writes these fields and the test thread reads them.
         */
        volatile Thread computeThread, resultThread;
        String result;

        Task(boolean fails) {
            this.fails = fails;
        }

        @Override
        public String compute() {
            computeThread = Thread.currentThread();
            if (fails) throw new IllegalStateException("compute failed");
            return "done";
        }

        @Override
        public void onResult(String result) {
            resultThread = Thread.currentThread();
            this.result = result;
        }
    }

    @Test
    public void computesOffTheHandlersThreadAndHandsTheResultBack() throws Exception {
        Task task = new Task(false);
        // The runner goes on a fresh thread, so compute must not run on the main looper's thread.
        new Thread(new BackgroundTaskRunner<>(new Handler(Looper.getMainLooper()), task)).start();
        idleUntil(() -> task.result != null);
        assertEquals("done", task.result);
        assertSame(Looper.getMainLooper().getThread(), task.resultThread);
        assertNotSame(task.resultThread, task.computeThread);
    }

    @Test
    public void aThrowingComputeNeverReachesOnResult() throws Exception {
        Task task = new Task(true);
        Thread thread = new Thread(new BackgroundTaskRunner<>(new Handler(Looper.getMainLooper()), task));
        thread.start();
        // Joining first means compute has finished or thrown before the looper is idled and
        // resultThread is checked.
        thread.join();
        idleUntil(() -> task.computeThread != null);
        assertNull(task.resultThread);
    }

    @Test
    public void callReturnsComputesValueWithoutOnResult() {
        Task task = new Task(false);
        // Here call runs on the test thread, with no handler involved.
        assertEquals("done", task.call());
        assertNull(task.resultThread);
    }
}
