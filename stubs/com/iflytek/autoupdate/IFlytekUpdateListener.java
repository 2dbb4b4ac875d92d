package com.iflytek.autoupdate;

/** Stand-in for the iflytek autoupdate SDK's listener. */
public interface IFlytekUpdateListener {
    void onResult(int errorcode, UpdateInfo result);
}
