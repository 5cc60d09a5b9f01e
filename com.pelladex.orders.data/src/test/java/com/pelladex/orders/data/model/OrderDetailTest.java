/*
 * Checks that setReference1 followed by getReference1 returns the whole contract reference, long
 * or short, both when reference2 is empty and when it is set.
 */
package com.pelladex.orders.data.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OrderDetailTest {

	// The contract reference comes back whole, whatever the credit letter
	@Test
	void reference1KeepsItsTail() {
		OrderDetail d = new OrderDetail();
		for (String credit : new String[] { "", "LC-7" }) {
			d.setReference2(credit);
			d.setReference1("CONTRATTO-2026-0042");
			assertEquals("CONTRATTO-2026-0042", d.getReference1());
			d.setReference1("C-1");
			assertEquals("C-1", d.getReference1());
		}
	}
}
