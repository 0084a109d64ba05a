package com.braravio.datafactory.network.base;

/**
 * The server's envelope {code, message, data}. code 0 means success; any other code carries a
 * message to show.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
