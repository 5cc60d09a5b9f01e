/*
 * Contract for reading purchase order rows of one type and changing them: saving or reloading a
 * combined row, splitting it, changing its quantity or forcing it closed.
 */
package com.pelladex.orders.data;

import com.pelladex.orders.data.model.OrderDetail;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.data.model.OrderType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public interface IPurchaseOrderService {

	List<OrderTmp> getOrders(OrderType type);

	OrderTmp updateOrder(OrderTmp detail);

	OrderTmp refreshOrder(OrderTmp detail);

	void splitRow(OrderDetail detail, BigDecimal qty, LocalDate deliveryDate);

	void changeQty(OrderDetail detail, BigDecimal qty);

	void forceClosed(OrderDetail detail);

}
