package cn.sharesdk.tencent.qq;

/** Stand-in for ShareSDK's QQ platform (not served): its name, the key of ShareSDK.getPlatform. */
public class QQ {

    public static final String NAME = "QQ";
}
