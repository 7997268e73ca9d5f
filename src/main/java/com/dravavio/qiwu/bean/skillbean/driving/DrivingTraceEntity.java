package com.dravavio.qiwu.bean.skillbean.driving;

/**
 * The skill service's answer: a designated-driving order's track, handed to the caller as parsed
 * (no field of it is read in the tree, so it declares none).
 */
public class DrivingTraceEntity {
}
