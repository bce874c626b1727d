package com.welravel.AIDetectionlib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * The edge-detection model, a TensorFlow Lite file among the app's assets. The app ships no
 * model and no TensorFlow Lite runtime is in the build: building one without its file fails with
 * an IOException, and AIDetection then scans without it.
 */
public class AITFImageDetector {
    private static final String DEFAULT_MODEL = "hed_lite_model_quantize.tflite";

    public AITFImageDetector(Context context, String model) throws IOException {
        String name = model == null ? DEFAULT_MODEL : model;
        // Fails here when the app has no such model.
        context.getAssets().open(name).close();
        throw new IOException("no TensorFlow Lite runtime to run " + name);
    }

    /** The picture's edges as the model sees them; without a model, the picture itself. */
    public Bitmap detectImage(Bitmap src) {
        return src;
    }
}
