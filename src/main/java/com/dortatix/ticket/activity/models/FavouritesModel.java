package com.dortatix.ticket.activity.models;

public class FavouritesModel extends ModelBase {

    public String fid;
}
