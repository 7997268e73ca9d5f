package com.dravavio.qiwu.bean.skillbean;

/**
 * One stop of a train's timetable, handed to the caller as parsed (no field of it is read in the
 * tree, so it declares none).
 */
public class TrainTimeTableEntity {


}
