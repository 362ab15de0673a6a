/*
 * Response model with a public fid field and a favList read through its getter.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Favourites;

import java.util.List;

public class FavouritesModel extends ModelBase {

    public String fid;
    private List<Favourites> favList;

    public List<Favourites> getFavList() {
        return favList;
    }
}
