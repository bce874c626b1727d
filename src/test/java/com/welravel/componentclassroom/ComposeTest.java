package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.welravel.componentclassroom.util.BmpCombineTool;
import com.welravel.writing.LocalServerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Composing the child's picture with a frame of four strips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void theFrameIsDrawnAroundThePicture() {
        // Strips 10 px thick of a 200 px frame: the landscape picture fills the 180 px inside it.
        Bitmap strip = filled(10, 200, Color.GREEN);
        Bitmap work = BmpCombineTool.combinateFrame4(RuntimeEnvironment.getApplication(), filled(100, 50, Color.RED),
                null, null, new Bitmap[]{strip, strip, strip, strip}, null, 0, 0, 0, 0, 0, null, 0);

        // The picture scaled by 1.8 and the strips, inside the shadow's margins (6 and 5 px).
        assertEquals(180 + 20 + 12, work.getWidth());
        assertEquals(90 + 20 + 10, work.getHeight());
        assertEquals(Color.RED, work.getPixel(work.getWidth() / 2, work.getHeight() / 2));
        assertEquals(Color.GREEN, work.getPixel(6 + 5, work.getHeight() / 2));
        assertEquals(Color.GREEN, work.getPixel(work.getWidth() - 6 - 5, work.getHeight() / 2));
        assertEquals(Color.GREEN, work.getPixel(work.getWidth() / 2, 5 + 5));
        assertEquals(Color.GREEN, work.getPixel(work.getWidth() / 2, work.getHeight() - 5 - 5));
    }
}
