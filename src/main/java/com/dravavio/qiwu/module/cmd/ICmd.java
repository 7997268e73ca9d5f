package com.dravavio.qiwu.module.cmd;

/**
 * A module that takes voice commands: it registers command names with the CMD_MANAGER
 * (ICmdManager) and is handed each matching command with the words that carried it.
 */
public interface ICmd {

    void regCmd(String cmd);

    void regCmd(String cmd, String... keys);

    /**
     * @return true when the command was handled here
     */
    boolean onCmd(String cmd, String value);

    int getTaskId();
}
