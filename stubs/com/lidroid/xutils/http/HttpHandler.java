// Stand-in for xUtils 2 HttpHandler (not served): stop() ends a running download before its next block.
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
