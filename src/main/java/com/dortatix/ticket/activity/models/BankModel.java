package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Bank;

import java.util.List;

public class BankModel extends ModelBase {

    /**
     * Readable only through getBank; no setter is declared.
     */
    private Bank data;

    public Bank getBank() {
        return data;
    }

    /**
     * The older screens' list of the user's cards.
     */
    private List<Bank> bannList;

    public List<Bank> getBannList() {
        return bannList;
    }
}
