package com.dravavio.qiwu.bean.skillbean.takeaway;

/**
 * The skill service's answer: a takeaway order's detail, handed to the caller as parsed (no field
 * of it is read in the tree, so it declares none).
 */
public class TakeawayOrderDetailEntity {
}
