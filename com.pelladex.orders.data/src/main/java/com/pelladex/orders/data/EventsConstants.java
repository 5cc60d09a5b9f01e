/*
 * Topic names for order events; the wildcard topic matches every topic under the orders root.
 */
package com.pelladex.orders.data;

public interface EventsConstants {
	String TOPIC_ORDERS = "TOPIC_ORDERS";
	String TOPIC_ORDERS_ALLTOPICS = TOPIC_ORDERS + "/*";

	String TOPIC_ORDERS_CREATED = TOPIC_ORDERS + "/ORDERS/CREATED";
	
	String TOPIC_ORDERS_UPDATED = TOPIC_ORDERS + "/ORDERS/UPDATED";

	String TOPIC_ORDERS_DELETED = TOPIC_ORDERS + "/ORDERS/DELETED";
}
