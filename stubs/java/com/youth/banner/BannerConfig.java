/*
 * Small stand-in for Banner 1.4's BannerConfig (not the library itself): the indicator styles that the stand-in
 * com.youth.banner.Banner understands.
 */
package com.youth.banner;

public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots at the bottom, the current page's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
}
