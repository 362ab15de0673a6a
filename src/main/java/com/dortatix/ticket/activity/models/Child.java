/*
 * Mutable id and name pair; unlike most beans here it has setters, so its values can change after
 * creation.
 */
package com.dortatix.ticket.activity.models;

public class Child {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
