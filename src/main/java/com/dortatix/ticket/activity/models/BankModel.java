package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Bank;

public class BankModel extends ModelBase {

    /**
     * Readable only through getBank; no setter is declared.
     */
    private Bank data;

    public Bank getBank() {
        return data;
    }
}
