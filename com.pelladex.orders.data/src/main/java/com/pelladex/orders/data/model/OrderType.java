/*
 * Declares exactly three order kinds as enum constants: C, F and P.
 */
package com.pelladex.orders.data.model;

public enum OrderType {
        C,
        F,
        P
    }
