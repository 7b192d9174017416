/*
 * Reports completion, integer progress or an error message.
 */
package com.talmeno.http;

public interface IProgress {

    public void onDone();

    public void onProgress(int progress);

    public void onError(String msg);
}
