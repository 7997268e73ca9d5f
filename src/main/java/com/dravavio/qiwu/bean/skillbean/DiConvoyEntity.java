package com.dravavio.qiwu.bean.skillbean;

/**
 * The skill service's answer: the cars near a place (taxi convoy), handed to the caller as parsed
 * (no field of it is read in the tree, so it declares none).
 */
public class DiConvoyEntity {
}
