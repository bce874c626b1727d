/*
 * Callback reporting progress: a completion flag, a percentage, and byte counts.
 */
package com.welravel.component.imageloader.progress;

public interface OnProgressListener {
    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
