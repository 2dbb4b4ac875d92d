package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

/** Plain stand-in for the alibaba feedback service: it logs that its screen was asked for. */
public final class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "openFeedbackActivity");
    }
}
