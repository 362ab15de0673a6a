package com.dortatix.ticket.activity.models;

/**
 * Base class for all the data models.
 */
public class ModelBase {
    public String resultCode;
    public String resultMsg;

    /**
     * True only for the exact text "0". A null resultCode gives false rather than throwing,
     * because the constant is the receiver of equals.
     */
    public boolean isSuccess() {
        return "0".equals(resultCode);
    }

    // session expired, user has to log in again
    public boolean isLogout() {
        // Exact match only. Any other code, including null, is not treated as logout.
        return "9999999999".equals(resultCode);
    }

    public interface OnResultChannelBean {
        void OnListener(ChannelBean channelBean, ModelBase base);
    }

    public interface OnResultView {
        void OnListener(String mid, ModelBase model);
    }

    public interface OnResultBean {
        void OnListener(CouponCenterBean holder, ModelBase model);
    }

    /**
     * Callbacks receive the parsed model, so the caller still has to check isSuccess or isLogout.
     */
    public interface OnResult {
        void OnListener(ModelBase model);
    }

}
