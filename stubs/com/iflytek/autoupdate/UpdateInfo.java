package com.iflytek.autoupdate;

/** Stand-in for the iflytek autoupdate SDK's answer: whether to update, and to which version. */
public class UpdateInfo {

    private final UpdateType mUpdateType;
    private final String mUpdateVersion;

    UpdateInfo(UpdateType updateType, String updateVersion) {
        mUpdateType = updateType;
        mUpdateVersion = updateVersion;
    }

    public UpdateType getUpdateType() {
        return mUpdateType;
    }

    public String getUpdateVersion() {
        return mUpdateVersion;
    }
}
