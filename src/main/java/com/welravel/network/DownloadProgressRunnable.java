/*
 * Hands one download progress sample to a DownLoadService.DownloadListener as a fraction, so it
 * can be posted as a Runnable to whatever executes it.
 */
package com.welravel.network;

// 将下载进度转交给 DownLoadService 中的监听处理
public final class DownloadProgressRunnable implements Runnable {
  private final DownLoadService.DownloadListener listener;

  private final long bytesRead;

  private final long contentLength;

  public DownloadProgressRunnable(DownLoadService.DownloadListener listener, long bytesRead,
      long contentLength) {
    this.listener = listener;
    this.bytesRead = bytesRead;
    this.contentLength = contentLength;
  }

  @Override
  public final void run() {
    // The cast makes this floating-point division, e.g. 512 of 1024 bytes gives 0.5; a zero
    // contentLength yields NaN or Infinity instead of throwing.
    listener.onProgress((double) bytesRead / contentLength);
  }
}
