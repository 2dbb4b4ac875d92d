package com.iflytek.autoupdate;

/** Stand-in for the iflytek autoupdate SDK's answer: whether to update. */
public class UpdateInfo {

    private final UpdateType mUpdateType;

    UpdateInfo(UpdateType updateType) {
        mUpdateType = updateType;
    }

    public UpdateType getUpdateType() {
        return mUpdateType;
    }
}
