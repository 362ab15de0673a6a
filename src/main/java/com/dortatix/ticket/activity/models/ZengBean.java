/*
 * Serializable holder for the single string zeng. With no serialVersionUID declared, Java
 * serialization uses a value computed from the class's structure.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

public class ZengBean implements Serializable{

    private String zeng;

    public String getZeng() {
        return zeng;
    }

    public void setZeng(String zeng) {
        this.zeng = zeng;
    }

    @Override
    public String toString() {
        return "ZengBean{" +
                "zeng='" + zeng + '\'' +
                '}';
    }
}
