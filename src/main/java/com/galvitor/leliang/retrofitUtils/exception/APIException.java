/*
 * Unchecked exception holding a server-reported error code and message.
 */
package com.galvitor.leliang.retrofitUtils.exception;

/**
 * 服务器返回的错误
 */
public class APIException extends RuntimeException {

    public int code;
    public String message;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
