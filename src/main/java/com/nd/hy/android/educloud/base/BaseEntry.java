package com.nd.hy.android.educloud.base;

import com.nd.hy.android.educloud.exception.BizException;

/** An answer of the API: code 0 is success, any other an error told by the message. */
public class BaseEntry<T> {

    private int code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public void throwExceptionIfError() throws BizException {
        if (code != 0) {
            throw new BizException(message);
        }
    }
}
