package com.dravavio.qiwu.bean.response;

/**
 * A 12306 passenger's verification state, handed to the caller as parsed (no field of it is read
 * in the tree, so it declares none).
 */
public class Passenger12306VerifyCode {


}
