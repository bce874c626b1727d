/*
 * Stand-in for XBanner's page transformers (see XBanner): the plain slide.
 */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
