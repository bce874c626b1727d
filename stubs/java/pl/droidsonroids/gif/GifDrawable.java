/*
 * Stand-in for android-gif-drawable's GifDrawable: the library decodes with a native library,
 * which can't load on the JVM. This one shows the resource's first frame and does not animate.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    public void start() {
    }

    public void setLoopCount(int loopCount) {
    }
}
