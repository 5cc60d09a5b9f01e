package com.pelladex.common.db;

/**
 * A program of a library and the parameters of one call, in order.
 */
public record ProgramDefinition(String program, String library, Object[] parms) {
}
