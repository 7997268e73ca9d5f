package com.dravavio.qiwu.bean;

/**
 * The skill service's user: an answer to the user information and nickname calls, handed to the
 * caller as parsed (no field of it is read in the tree, so it declares none).
 */
public class UserInfoEntity {


}
