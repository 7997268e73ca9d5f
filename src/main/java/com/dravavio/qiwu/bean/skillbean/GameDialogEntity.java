package com.dravavio.qiwu.bean.skillbean;

/**
 * One line of a game's dialogue (MsgEntity's dialogList). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class GameDialogEntity {
}
