package com.nd.hy.android.hermes.frame.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the hermes frame's PageManager: keeps the live activities so they can be closed. */
public enum PageManager implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    private final List<Activity> mPages = new ArrayList<>();

    /** Finishes every live activity but those of the given class. */
    public void destroyExcept(Class<? extends Activity> keep) {
        for (Activity page : new ArrayList<>(mPages)) {
            if (page.getClass() != keep) {
                page.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mPages.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mPages.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
