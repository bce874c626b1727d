/*
 * Stand-in for the FFmpeg library's FFmpegHandler (com.frank.ffmpeg), whose native code doesn't
 * load on the JVM. It runs the one command the app gives it, an image crop
 * ("-i IN -vf crop=W:H:X:Y OUT"), with Android's bitmaps, then sends MSG_FINISH to the handler
 * as the library does; another command fails.
 */
package com.frank.ffmpeg.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class FFmpegHandler {

    public static final int MSG_FINISH = 1112;

    private final Handler mHandler;

    public FFmpegHandler(Handler handler) {
        mHandler = handler;
    }

    public void executeFFmpegCmd(String[] commands) throws IOException {
        List<String> args = Arrays.asList(commands);
        int filter = args.indexOf("-vf");
        if (args.indexOf("-i") < 0 || filter < 0 || !args.get(filter + 1).startsWith("crop=")) {
            throw new IOException("unsupported command: " + String.join(" ", commands));
        }
        Bitmap source = BitmapFactory.decodeFile(args.get(args.indexOf("-i") + 1));
        if (source == null) {
            throw new IOException("can't read " + args.get(args.indexOf("-i") + 1));
        }
        String[] crop = args.get(filter + 1).substring(5).split(":");
        int x = Integer.parseInt(crop[2]);
        int y = Integer.parseInt(crop[3]);
        int width = Math.min(Integer.parseInt(crop[0]), source.getWidth() - x);
        int height = Math.min(Integer.parseInt(crop[1]), source.getHeight() - y);
        try (OutputStream out = new FileOutputStream(args.get(args.size() - 1))) {
            Bitmap.createBitmap(source, x, y, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mHandler.obtainMessage(MSG_FINISH).sendToTarget();
    }
}
