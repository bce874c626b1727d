/*
 * Opens LearningReportActivity for course 101 as child 1001 and waits for the QR image to hold a
 * BitmapDrawable. The test reads the code's pixels and decodes them with ZXing. It then compares
 * the text to the server URL's h5/task page for the child's latest work in course 101, taken from
 * the server's works array.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welravel.componentclassroom.ui.activity.LearningReportActivity;
import com.welravel.writing.LocalServerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Await;

/**
 * The learning report of a course, with the QR code of the work's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningReportTest {

    @Test
    public void theReportShowsTheQrCodeOfItsTaskPage() throws Exception {
        Room.signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningReportActivity.class).putExtra("courseId", "101");
        LearningReportActivity activity = Robolectric.buildActivity(LearningReportActivity.class, intent).setup().get();
        ImageView code = activity.findViewById(R.id.iv_code);
        // The instanceof check fails on null and on any other drawable, so it waits for a bitmap
        // to be set.
        Await.until("the report's QR code", () -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Fills ARGB ints row by row with a stride equal to the width, the layout that
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // decode throws when it finds no code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The page of the child's latest work in the course.
        String work = null;
        // Keeps the last match, so the work latest in the array wins; with no match, work stays
        // null and the expected text ends in "null".
        for (JsonElement each : Room.server().getAsJsonArray("works")) {
            JsonObject candidate = each.getAsJsonObject();
            if ("1001".equals(candidate.get("studentId").getAsString()) && "101".equals(candidate.get("courseId").getAsString())) {
                work = candidate.get("id").getAsString();
            }
        }
        assertEquals(LocalServerApp.serverUrl() + "h5/task?id=" + work, text);
    }
}
