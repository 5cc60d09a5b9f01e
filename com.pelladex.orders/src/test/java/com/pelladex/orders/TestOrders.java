/*
 * Supports the dialog and part tests. row builds OrderTmp values from model objects with a fixed
 * account, dates and prices, and find and press walk SWT widget trees to locate and fire controls.
 * As an IPurchaseOrderService the class records each call as a string in calls, so tests can
 * assert the exact sequence; getOrders returns a copy of rows, and updateFailure makes updateOrder
 * throw.
 */
package com.pelladex.orders;

import com.pelladex.orders.data.IPurchaseOrderService;
import com.pelladex.orders.data.model.Account;
import com.pelladex.orders.data.model.Item;
import com.pelladex.orders.data.model.OrderDetail;
import com.pelladex.orders.data.model.OrderHeader;
import com.pelladex.orders.data.model.OrderPK;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.data.model.OrderType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/** Order rows built on model objects, an order service that records its calls, widget look-ups. */
public class TestOrders implements IPurchaseOrderService {

	/**
	 * Each entry is the method name plus its key arguments, for example "splitRow 9.5 2026-03-15".
	 */
	public final List<String> calls = new ArrayList<>();
	public final List<OrderTmp> rows = new ArrayList<>();
	/**
	 * When set, updateOrder records its call first and then throws this exception.
	 */
	public RuntimeException updateFailure;

	/** A row of order F/2026/num for account 42, started on 15/03/2026, nothing consigned yet. */
	public static OrderTmp row(int num, String item, String description, String ordered) {
		// One key object serves both header and detail, so rows built with the same num belong to
		// the same order.
		OrderPK key = new OrderPK();
		key.setType("F");
		key.setYear(2026);
		key.setNum(num);
		Account account = new Account();
		account.setCode(42);
		account.setDescription("ACME SPA");
		OrderHeader header = new OrderHeader();
		header.setId(key);
		header.setAccount(account);
		// This is the order date; OrdersPartTest sees it as 10/01/2026.
		header.setDate(LocalDate.of(2026, 1, 10));
		Item it = new Item();
		it.setCode(item);
		OrderDetail detail = new OrderDetail();
		detail.setId(key);
		detail.setItem(it);
		detail.setDescription(description);
		detail.setOrdered(new BigDecimal(ordered));
		detail.setConsigned(BigDecimal.ZERO);
		detail.setPrice(BigDecimal.ONE);
		detail.setDiscount1(BigDecimal.ZERO);
		detail.setDiscount2(BigDecimal.ZERO);
		detail.setDiscount3(BigDecimal.ZERO);
		// An empty reference makes an untouched row record "updateOrder " with a trailing space.
		detail.setReference1("");
		detail.setDate2(LocalDate.of(2026, 3, 15));
		return new OrderTmp(detail, header, null, null);
	}

	/**
	 * Searches depth-first in child order, testing a control before its own children; returns null
	 * when nothing matches.
	 */
	public static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> test) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			T found = c instanceof Composite inner ? find(inner, type, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public static void press(Composite parent, String label) {
		// Uses the first button whose text equals the label exactly, so the label must exist or
		// the call fails with NullPointerException.
		find(parent, Button.class, b -> b.getText().equals(label)).notifyListeners(SWT.Selection, new Event());
	}

	@Override
	public List<OrderTmp> getOrders(OrderType type) {
		calls.add("getOrders " + type);
		// Returns a copy, so rows a test adds later appear only after the part loads again.
		return new ArrayList<>(rows);
	}

	@Override
	public OrderTmp updateOrder(OrderTmp detail) {
		// The call is recorded before a possible throw, so a failed update still shows up in
		// calls.
		calls.add("updateOrder " + detail.getDetailRef());
		if (updateFailure != null)
			throw updateFailure;
		return detail;
	}

	@Override
	public OrderTmp refreshOrder(OrderTmp detail) {
		calls.add("refreshOrder");
		// "STORED" lets tests see that the part reloaded the row from the service.
		detail.setDetailRef("STORED");
		return detail;
	}

	@Override
	public void splitRow(OrderDetail detail, BigDecimal qty, LocalDate deliveryDate) {
		// qty prints through BigDecimal.toString, so an entered "9,5" appears as 9.5.
		calls.add("splitRow " + qty + " " + deliveryDate);
	}

	@Override
	public void changeQty(OrderDetail detail, BigDecimal qty) {
		calls.add("changeQty " + qty);
	}

	@Override
	public void forceClosed(OrderDetail detail) {
		calls.add("forceClosed");
	}
}
