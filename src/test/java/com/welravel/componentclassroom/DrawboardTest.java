/*
 * Replays a teacher's stroke onto a DrawboardView that shows a white 200 x 100 bitmap, counts the
 * red pixels in a snapshot of the view, then undoes the stroke. point builds a ClassActionInfo
 * from JSON with a pTag, a red colour and x, y as fractions of the work's size. The test sends tag
 * 0 once to begin, tag 1 for each middle point and tag 2 to end.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.welravel.componentclassroom.model.bean.ClassActionInfo;
import com.welravel.componentclassroom.widget.drawboard.DrawboardView;
import com.welravel.writing.LocalServerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The teacher's drawing board on a work: a stroke replayed onto the work, and taken off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawboardTest {

    private static ClassActionInfo point(int tag, float x, float y) {
        // The floats go straight into the JSON text, so point(0, 0.1f, 0.5f) yields
        // {"pTag":0,"color":"#ff0000","x":0.1,"y":0.5}.
        return new Gson().fromJson("{\"pTag\":" + tag + ",\"color\":\"#ff0000\",\"x\":" + x + ",\"y\":" + y + "}", ClassActionInfo.class);
    }

    private static int redPixels(View board) {
        Bitmap shot = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view into a bitmap the size of its layout, so the board must be measured and
        // laid out before this is called.
        board.draw(new Canvas(shot));
        int red = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int pixel = shot.getPixel(x, y);
                // A pixel counts as red when red is above 200 and green below 80, so white (255,
                // 255, 255) fails on its green.
                red += Color.red(pixel) > 200 && Color.green(pixel) < 80 ? 1 : 0;
            }
        }
        return red;
    }

    @Test
    public void aStrokeDrawsOnTheWorkAndUndoTakesItOff() {
        DrawboardView board = new DrawboardView(RuntimeEnvironment.getApplication());
        Bitmap work = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        work.eraseColor(Color.WHITE);
        board.setImageBitmap(work);
        board.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Without layout the width and height stay 0, and redPixels could not create its bitmap.
        board.layout(0, 0, 200, 100);

        // A line across the work's middle, as the teacher drew it (fractions of the work's size).
        board.drawLine(point(0, 0.1f, 0.5f), 0.1f, 0.5f);
        // x runs 0.2, 0.3 and on to about 0.9, eight points; the 0.95 bound leaves room for the
        // float sum's rounding.
        for (float x = 0.2f; x < 0.95f; x += 0.1f) {
            board.drawLine(point(1, x, 0.5f), x, 0.5f);
        }
        board.drawLine(point(2, 0.9f, 0.5f), 0.9f, 0.5f);
        int drawn = redPixels(board);
        // The line spans x 0.1 to 0.9 of 200 pixels, 160 pixels long, so more than 500 red pixels
        // means it was drawn thicker than a few pixels.
        assertTrue(String.valueOf(drawn), drawn > 500);

        board.undo();
        // A single undo leaves no red at all, so it removes the whole stroke from tag 0 to tag 2,
        // not only its last segment.
        assertEquals(0, redPixels(board));
    }
}
