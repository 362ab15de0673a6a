// Stand-in for the Aliyun VOD player view (video renderer, not served): small (in page) or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
