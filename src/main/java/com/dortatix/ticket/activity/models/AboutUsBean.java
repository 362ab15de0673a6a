/*
 * Holds the about-us text, the usage guide and a maximum face-value amount as strings, with a
 * getter and setter for each. Its toString prints aboutus and guide.
 */
package com.dortatix.ticket.activity.models;

public class AboutUsBean {

    private String aboutus; //关于我们
    private String guide; //使用指南
    private String returnCap; //面值最大金额

    public String getReturnCap() {
        return returnCap;
    }

    public void setReturnCap(String returnCap) {
        this.returnCap = returnCap;
    }

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    @Override
    public String toString() {
        return "AboutUsBean{" +
                "aboutus='" + aboutus + '\'' +
                ", guide='" + guide + '\'' +
                '}';
    }
}
