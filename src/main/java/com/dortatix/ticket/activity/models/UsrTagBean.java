/*
 * Holds a user's tag ids in two forms: txtIds and consumeIds as strings, and txtTagIds and
 * consumeTagId as string lists. No code here keeps the two forms in step, so setting one leaves
 * the other as it was.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class UsrTagBean {
    private String txtIds;
    private String consumeIds;
    public String getTxtIds() {
        return txtIds;
    }

    public void setTxtIds(String txtIds) {
        this.txtIds = txtIds;
    }

    public String getConsumeIds() {
        return consumeIds;
    }

    public void setConsumeIds(String consumeIds) {
        this.consumeIds = consumeIds;
    }
    private String uid;
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public List<String> getTxtTagIds() {
        return txtTagIds;
    }

    public void setTxtTagIds(List<String> txtTagIds) {
        this.txtTagIds = txtTagIds;
    }

    private List<String> txtTagIds;
    private List<String> consumeTagId;

    public List<String> getConsumeTagId() {
        return consumeTagId;
    }

    public void setConsumeTagId(List<String> consumeTagId) {
        this.consumeTagId = consumeTagId;
    }

    /**
     * Prints uid and the two lists only. txtIds and consumeIds are left out, so two objects that
     * differ only in those strings print the same.
     */
    @Override
    public String toString() {
        return "UsrTagBean{" +
                "uid='" + uid + '\'' +
                ", txtTagIds=" + txtTagIds +
                ", consumeTagId=" + consumeTagId +
                '}';
    }
}
