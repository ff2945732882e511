/*
 * Small stand-in for Banner 1.4's (deprecated) OnBannerClickListener (not the library itself): the stand-in
 * Banner calls it on the main thread with the clicked page's 1-based position (first picture = 1).
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
