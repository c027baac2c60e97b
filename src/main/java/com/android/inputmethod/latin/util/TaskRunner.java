/*
 * Runs a translation task on a pooled background thread and reports back through the task's
 * callback on the main thread. The progress bar is hidden whether or not the task succeeds.
 */
package com.android.inputmethod.latin.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a TranslatorTask on a background thread and reports to its callback on the main thread. */
public class TaskRunner {

    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void executeAsync(TranslatorTask task) {
        final TranslatorTask.iOnDataFetched callback = task.callback;
        callback.showProgressBar();
        executor.execute(() -> {
            String result;
            try {
                result = task.call();
            } catch (Exception e) {
                // Any failure becomes null, which skips the result callback.
                result = null;
            }
            // A lambda can only capture effectively final locals, and result is reassigned above.
            final String finalResult = result;
            handler.post(() -> {
                callback.hideProgressBar();
                if (finalResult != null) {
                    callback.setDataInPageWithResult(finalResult);
                }
            });
        });
    }
}
