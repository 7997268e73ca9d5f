package com.dravavio.qiwu.bean.skillbean;

/**
 * The game an answer is about (MsgEntity's game). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class GameEntity {
}
