/*
 * Checked exception that carries the server's message for an API answer with an error code.
 */
package com.nd.hy.android.educloud.exception;

public class BizException extends Exception {

    public BizException(String message) {
        super(message);
    }
}
