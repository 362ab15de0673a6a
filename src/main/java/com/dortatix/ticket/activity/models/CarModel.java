/*
 * Keeps one shared instance, created on the first getInstance call, holding a list of cars that is
 * read through getCarList.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Car;

import java.util.List;

public class CarModel extends ModelBase {
    private static CarModel sInstance;
    private List<Car> carList;

    public List<Car> getCarList() {
        return carList;
    }

    private CarModel() {

    }

    public static CarModel getInstance() {
        if (sInstance == null) {
            sInstance = new CarModel();
        }
        return sInstance;
    }
}
