/*
 * Two kinds of HY server request: creating a user or an order.
 */
package com.hy.gametools.utils;

public enum TransType {
    CREATE_USER,
    CREATE_ORDER
}
