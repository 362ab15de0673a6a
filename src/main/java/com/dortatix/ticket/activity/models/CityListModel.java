/*
 * Response model whose CityModel list is null after a failed request.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class CityListModel extends ModelBase {

    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
