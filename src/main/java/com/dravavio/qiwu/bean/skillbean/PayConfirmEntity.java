package com.dravavio.qiwu.bean.skillbean;

/**
 * The skill service's answer: an order's payment state, handed to the caller as parsed (no field of it is read
 * in the tree, so it declares none).
 */
public class PayConfirmEntity {
}
