package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's Wechat platform (not served): its name, the key of ShareSDK.getPlatform. */
public class Wechat {

    public static final String NAME = "Wechat";
}
