/*
 * Lazily created shared ModelBase result holding a Ticket list plus activateType and content
 * strings.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Ticket;

import java.util.List;

public class TicketModel extends ModelBase {

    private static TicketModel sInstance;

    private TicketModel() {
    }

    public static TicketModel getInstance() {
        if (sInstance == null) {
            sInstance = new TicketModel();
        }
        return sInstance;
    }

    /**
     * Returns the stored list itself, not a copy, so all callers share one list.
     */
    public List<Ticket> getTicketList() {
        return list;
    }

    public String activateType;

	public String content;
	
    private List<Ticket> list;
}
