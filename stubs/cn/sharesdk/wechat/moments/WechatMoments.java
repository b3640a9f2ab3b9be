package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform (not served): its name, the key of ShareSDK.getPlatform. */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
