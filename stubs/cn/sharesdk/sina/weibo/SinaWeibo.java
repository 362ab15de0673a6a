// Stand-in for ShareSDK's SinaWeibo platform (not served): only its name, used to hide it.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
