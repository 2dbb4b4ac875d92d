package com.iflytek.autoupdate;

/** Stand-in for the iflytek autoupdate SDK's kinds of answer. */
public enum UpdateType {
    NoNeed, Update
}
