package com.pelladex.orders.data.inner;

//Order row
record OrderDtlRef(String type, int year, int number, int prg, String item) {

}
