package com.dortatix.ticket.activity.fragments;

import android.support.v4.app.Fragment;

/**
 * 频道页的懒加载基类：ViewPager 把页面设为可见时才调用 lazyLoad()。
 * Subclasses also call lazyLoad() themselves once their view exists, and check isVisible there.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }
}
