package com.dravavio.qiwu.module.cmd;

/**
 * 本地关卡指令
 */
public interface ICmdManager {

	/**
	 * 注册本地指令
	 * @param cmd 模块名
	 * @param iCmd 接口
	 */
	void regCmd(String cmd, ICmd iCmd);
	
	/**
	 * 注册本地指令
	 * @param cmd 模块名 用于指定 调用 onCmd 中的参数
	 * @param iCmd 接口
	 * @param data 指令实现条件，该模块什么时候可执行，只要data中的数据一致即可，同时也用于 回调onCmd中的参数
	 */
	void regCmd(String cmd, ICmd iCmd, String... data);

	/**
	 * 撤销注册本地指令
	 * @param cmd 模块名
	 * @param iCmd 接口
	 */
	void unRegCmd(String cmd, ICmd iCmd);

	/**
	 * 撤销注册本地指令
	 * @param cmd 模块名 用于指定 调用 onCmd 中的参数
	 * @param iCmd 接口
	 * @param data 指令实现条件，该模块什么时候可执行，只要data中的数据一致即可，同时也用于 回调onCmd中的参数
	 */
	void unRegCmd(String cmd, ICmd iCmd, String... data);
	/**
	 * 开始执行本地指令
	 * @param command 命令指令
	 * @param currentData 当前指令
	 */
	void execute(String command, String currentData);

	/**
	 * Returns the newest registration's name paired with the given data on an exact key match, or
	 * null.
	 */
	CmdData check(String currentData);

	/**
	 * Public result type of check, separate from the private CmdData that CmdManger stores.
	 */
	class CmdData {
		public String cmd;
		public String currentData;
		public CmdData(String cmd,String currentData){
			this.cmd = cmd;
			this.currentData = currentData;
		}

		@Override
		public String toString() {
			return "CmdData{" + "cmd='" + cmd + '\'' + ", currentData='"
					+ currentData + '\'' + '}';
		}
	}

}
