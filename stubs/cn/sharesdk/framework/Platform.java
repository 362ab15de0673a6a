// Stand-in for ShareSDK's Platform (share, not served): a share target; sharing goes through Android's chooser.
package cn.sharesdk.framework;

public class Platform {
}
