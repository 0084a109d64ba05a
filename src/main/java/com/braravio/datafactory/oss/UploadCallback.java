package com.braravio.datafactory.oss;

/**
 * Result of an upload to the object store, on an upload thread.
 */
public interface UploadCallback {
    void onSuccess();

    void onFailure(Exception e);
}
