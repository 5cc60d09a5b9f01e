package com.pelladex.orders.data.inner;

//Order and item
record OrderRef(String type, int year, int number, String item) {

}
