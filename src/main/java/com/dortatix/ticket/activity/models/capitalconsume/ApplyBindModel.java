/*
 * Wraps an ApplyBindBean as the data payload of a ModelBase response; the getter and setter touch
 * only that field.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import com.dortatix.ticket.activity.models.ModelBase;

public class ApplyBindModel extends ModelBase {
		private ApplyBindBean data;

		public ApplyBindBean getData() {
			return data;
		}

		public void setData(ApplyBindBean data) {
			this.data = data;
		}
		
}
