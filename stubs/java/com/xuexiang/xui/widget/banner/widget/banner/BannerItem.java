/* Stand-in for XUI's BannerItem: one banner entry (image url and title). */
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {

    public String imgUrl;
    public String title;

    /** The image url. */
    public String O000O0O00OO0O0OOO0O() {
        return imgUrl;
    }
}
