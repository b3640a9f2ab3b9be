package cn.sharesdk.sina.weibo;

/** Stand-in for ShareSDK's SinaWeibo platform (not served): its name, the key of ShareSDK.getPlatform. */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
