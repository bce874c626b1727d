/*
 * Hands out one shared engine, built when the class loads, to each caller of the factory.
 */
package com.welravel.main.picturelib;

import com.luck.picture.libs.engine.ImageEngine;

/**
 * Glide as the picker's image loader.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }
}
