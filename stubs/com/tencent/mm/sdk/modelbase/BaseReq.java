// Stand-in for the WeChat SDK (sign-in/pay, not served): base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
