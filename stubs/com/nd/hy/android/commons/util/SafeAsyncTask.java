package com.nd.hy.android.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the commons library's SafeAsyncTask: call() runs on a background thread, and its
 * result or exception comes back on the main thread.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void execute() {
        EXECUTOR.execute(() -> {
            Runnable outcome;
            try {
                ResultT result = call();
                outcome = () -> {
                    try {
                        onSuccess(result);
                    } catch (Exception e) {
                        onException(e);
                    }
                };
            } catch (Exception e) {
                outcome = () -> onException(e);
            }
            mHandler.post(outcome);
        });
    }

    protected void onSuccess(ResultT result) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
        Ln.e(String.valueOf(e));
    }
}
