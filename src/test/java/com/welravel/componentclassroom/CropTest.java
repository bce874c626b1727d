/*
 * Each test starts from a 200 x 100 white JPEG with a red rectangle from (50, 25) to (150, 75).
 * The photo opens in DistingActivity, and setup waits until the DetectionImageView with id
 * correct_div has a drawable. drag sends a down, a move and an up event to that view, and shown
 * returns the bitmap it displays. The tests cover the crop after moving two corners, a turn
 * through the menu's left view, skipping correction to compose a turned picture, and the bottom
 * margin that CorrectImgView's modes set.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.welravel.AIDetectionlib.view.DetectionImageView;
import com.welravel.component.util.FileManager;
import com.welravel.componentclassroom.ui.activity.DistingActivity;
import com.welravel.componentclassroom.ui.activity.PhotoComposeActivity;
import com.welravel.componentclassroom.widget.CorrectImgView;
import com.welravel.componentclassroom.widget.EditMenuView;
import com.welravel.writing.LocalServerApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Await;

/**
 * The photo's correction screen: its corners found around the card, moved by a finger, cut out,
 * and the photo turned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /**
     * Both fields are set again in openAPhoto before every test.
     */
    private DistingActivity activity;
    private DetectionImageView corners;

    /** A white photo, twice as wide as high, with a red card in its middle half. */
    @Before
    public void openAPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red spans x 50 to 150 and y 25 to 75, the middle half of each axis.
        canvas.drawRect(50, 25, 150, 75, red);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG loses some detail even at quality 100, which is why the pixel checks below
            // allow a tolerance.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // buildIntent takes the file's path, not a Uri.
        activity = Robolectric.buildActivity(DistingActivity.class,
                DistingActivity.buildIntent(RuntimeEnvironment.getApplication(), file.getPath())).setup().get();
        // The corners' view is added once the photo's compression in the background ends.
        Await.until("the corners over the photo", () -> activity.findViewById(R.id.correct_div) != null
                && ((DetectionImageView) activity.findViewById(R.id.correct_div)).getDrawable() != null);
        corners = activity.findViewById(R.id.correct_div);
        Room.noTapYet();
    }

    private Bitmap shown() {
        // Returns the bitmap object itself; the turn tests compare it by identity to see that a
        // new one replaced it.
        return ((BitmapDrawable) corners.getDrawable()).getBitmap();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        // All three events share down time 0 and carry event times 0, 10 and 20, which makes one
        // ordered gesture ending where the move went.
        corners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        corners.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        corners.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void theCropIsTheAreaInsideTheCornersMoved() throws Exception {
        // Shown at 400 x 200: the corners start at the card's, and its right ones go to its middle.
        corners.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The view is sized by hand at twice the photo, so photo coordinates double: the card's
        // right corners at photo (150, 25) and (150, 75) sit at (300, 50) and (300, 150).
        corners.layout(0, 0, 400, 200);
        // Moves the top-right corner from view x 300 to 200, which is photo x 100, the card's
        // middle; the next drag moves the bottom-right one the same way, leaving photo x 50 to 100
        // and y 25 to 75.
        drag(300, 50, 200, 50);
        drag(300, 150, 200, 150);
        ((EditMenuView) activity.findViewById(R.id.view_dis_emv)).getRightView().performClick();
        File dir = new File(FileManager.getCropedFilePath(activity));
        Await.until("the cut-out picture", () -> dir.list().length > 0);

        Bitmap crop = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        assertNotNull(crop);
        // The kept area is 50 of 200 in width (a quarter) and 50 of 100 in height (a half), each
        // within 3 pixels.
        assertEquals(shown().getWidth() / 4, crop.getWidth(), 3);
        assertEquals(shown().getHeight() / 2, crop.getHeight(), 3);
        // Samples at a fifth, a half and four fifths of each axis to stay off the edges, where
        // compression can blend in white; each sample must be red within 30.
        for (int[] at : new int[][]{{crop.getWidth() / 5, crop.getHeight() / 5}, {crop.getWidth() / 2, crop.getHeight() / 2},
                {crop.getWidth() * 4 / 5, crop.getHeight() * 4 / 5}}) {
            int pixel = crop.getPixel(at[0], at[1]);
            assertEquals(255, Color.red(pixel), 30);
            assertEquals(0, Color.green(pixel), 30);
        }
    }

    @Test
    public void turningThePhotoTurnsItsSize() throws Exception {
        Bitmap before = shown();
        ((EditMenuView) activity.findViewById(R.id.view_dis_emv)).getLeftView().performClick();
        // Waits on identity, since the turn shows a new bitmap rather than changing the old one.
        Await.until("the turned photo", () -> shown() != before);

        // A quarter turn swaps width and height: 200 x 100 becomes 100 x 200.
        assertEquals(before.getHeight(), shown().getWidth());
        assertEquals(before.getWidth(), shown().getHeight());
    }

    @Test
    public void skippingTheCorrectionOfATurnedPhotoComposesItTurned() throws Exception {
        Bitmap before = shown();
        ((EditMenuView) activity.findViewById(R.id.view_dis_emv)).getLeftView().performClick();
        Await.until("the turned photo", () -> shown() != before);
        Room.noTapYet();
        activity.findViewById(R.id.tv_toolbar_right2).performClick();
        // peek waits without taking the intent, so the getNextStartedActivity below still finds
        // it.
        Await.until("the composing screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        // The photo twice as wide as high goes on twice as high as wide.
        Bitmap clip = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra(PhotoComposeActivity.KEY_CROPED_IMG_PATH));
        // The turned 200 x 100 photo gives 100 / 200 = 0.5, allowed 0.05 for rounding.
        assertEquals(0.5f, clip.getWidth() / (float) clip.getHeight(), 0.05f);
    }

    @Test
    public void theCorrectionsFirstModeLeavesRoomForItsSubMenuUnderThePicture() {
        // The corners view sits directly in the CorrectImgView, so its parent is cast without a
        // search.
        CorrectImgView correction = (CorrectImgView) corners.getParent();
        // Mode 1 is checked before mode 0, so the second check shows mode 0 sets its own margin
        // after mode 1.
        correction.setCorrectViewMode(1);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dp_52), ((FrameLayout.LayoutParams) corners.getLayoutParams()).bottomMargin);

        correction.setCorrectViewMode(0);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dp_37), ((FrameLayout.LayoutParams) corners.getLayoutParams()).bottomMargin);
    }
}
