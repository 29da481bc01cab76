// Stand-in for the com.ms.banner library (not served): a tap on a banner page.
package com.ms.banner.listener;

public interface OnBannerClickListener {

    /**
     * @param position index into the list passed to setPages
     */
    void onBannerClick(int position);
}
