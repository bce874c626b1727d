/*
 * Runs both download paths of the app against the local server under Robolectric. Each test starts
 * a download with a listener whose callbacks write into the shared fields below. It then polls
 * with Await until either completed or failed is set, and asserts on what was recorded.
 */
package com.welravel.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.welravel.network.request.IRequest;
import com.welravel.writing.LocalServerApp;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import standin.Await;

/**
 * The app's two downloaders against the stand-in server's files: DownLoadService with its
 * progress runnable, and RxNet.downloadFile's error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class DownloadTest {

    /**
     * Fractions in the order the listener reported them; only the last one is checked, and it must
     * be exactly 1.0.
     */
    private final List<Double> progress = new ArrayList<>();
    /**
     * Set by a success callback; a non-null value here or in failed ends the wait.
     */
    private String completed;
    private String failed;

    @Before
    public void freeSpace() {
        // Gives Robolectric's StatFs shadow 100000 total, free and available blocks for external
        // storage, so the downloaders read a nonzero free-space figure there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @Test
    public void downLoadServiceWritesTheFileAndReportsItsProgress() throws Exception {
        File target = new File(Environment.getExternalStorageDirectory(), "dl/c1.zip");
        DownLoadService.getInstance().download(LocalServerApp.serverUrl() + "files/masterplate/c1.zip", target.getPath(),
                new DownLoadService.DownloadListener() {
                    @Override
                    public void start(long length) {
                    }

                    @Override
                    public void complete(String filePath) {
                        completed = filePath;
                    }

                    @Override
                    public void fail(int code, String msg) {
                        failed = msg;
                    }

                    @Override
                    public void onProgress(double p) {
                        progress.add(p);
                    }
                });
        // The download completes off the test thread, so the assertions run only after one
        // callback has set a field.
        Await.until("the download's end", () -> completed != null || failed != null);

        assertNull(failed);
        assertEquals(target.getPath(), completed);
        // The expected bytes come from the classpath resource at the same path the server serves,
        // so the saved file must match it byte for byte.
        try (InputStream served = getClass().getResourceAsStream("/files/masterplate/c1.zip")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(target.toPath()));
        }
        // With a delta of 0, the final progress report must equal 1.0 exactly, not merely come
        // close.
        assertEquals(1.0, progress.get(progress.size() - 1), 0);
    }

    @Test
    public void aMissingFileFailsWithTheServersStatus() throws Exception {
        File target = new File(Environment.getExternalStorageDirectory(), "dl/none.zip");
        RxNet.getInstance().downloadFile(LocalServerApp.serverUrl() + "files/masterplate/none.zip", target.getPath(),
                new IRequest.DownloadCallback<String>() {
                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void success(String path) {
                        completed = path;
                    }

                    @Override
                    public void failed(String code, String msg) {
                        // Code and message are joined with one space, which is the form the
                        // assertion below spells out.
                        failed = code + " " + msg;
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }

                    @Override
                    public void complete() {
                    }
                });
        Await.until("the download's end", () -> completed != null || failed != null);

        // The file is absent on the server, so the callback gets the HTTP status 404 as its code,
        // followed by the app's error message.
        assertEquals("404 服务器异常，请稍后重试", failed);
    }
}
