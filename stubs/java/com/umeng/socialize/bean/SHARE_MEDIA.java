/*
 * Small stand-in for UMeng share's SHARE_MEDIA (not the library itself): the platforms the app offers. The stand-in
 * ShareAction hands every platform on to Android's share sheet; the platform's name is the sheet's title.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
