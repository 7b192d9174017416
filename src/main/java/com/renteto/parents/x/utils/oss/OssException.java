package com.renteto.parents.x.utils.oss;

/**
 * A file could not be stored in the object storage.
 */
public class OssException extends Exception {

    public OssException(String message) {
        super(message);
    }

    public OssException(String message, Throwable cause) {
        super(message, cause);
    }
}
