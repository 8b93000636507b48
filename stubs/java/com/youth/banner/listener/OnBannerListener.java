// Stand-in for the Banner library (1.4 API): the page click callback.
package com.youth.banner.listener;

/**
 * Told which page (0-based) of the banner was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
