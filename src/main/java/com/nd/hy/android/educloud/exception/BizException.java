package com.nd.hy.android.educloud.exception;

/** An error that the API answered with. */
public class BizException extends Exception {

    public BizException(String message) {
        super(message);
    }
}
