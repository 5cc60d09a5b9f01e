/*
 * Lookup key pairing a supplier with an item code.
 */
package com.pelladex.orders.data.inner;

record ItemRef(Long supplier, String item) {

}
