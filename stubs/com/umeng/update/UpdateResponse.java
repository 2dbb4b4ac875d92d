package com.umeng.update;

/** Plain stand-in for the umeng update SDK's answer type, which the settings screen only declares. */
public class UpdateResponse {
}
