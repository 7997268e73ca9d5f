package com.dravavio.qiwu.bean.skillbean;

/**
 * The skill service's answer: an express delivery order, handed to the caller as parsed (no field
 * of it is read in the tree, so it declares none).
 */
public class OrderExpressEntity {
}
