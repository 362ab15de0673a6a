/*
 * Wraps a CapitalCounsumeDetail as the data payload of a ModelBase response, keeping the detail
 * rows and remaining amount together.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import com.dortatix.ticket.activity.models.ModelBase;

public class CapitalDetailModel extends ModelBase {
		private CapitalCounsumeDetail data;

		public CapitalCounsumeDetail getData() {
			return data;
		}

		public void setData(CapitalCounsumeDetail data) {
			this.data = data;
		}
		
}
