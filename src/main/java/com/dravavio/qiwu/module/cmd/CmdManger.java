/*
 * Keeps a table that maps data keys to the command registrations that react to them, and runs the
 * matching callback on a background looper. Registration and removal are queued as messages and
 * applied later by handleCmdWork, so a key registered just before execute or check may not be
 * visible yet. execute and check read the table directly under the instance lock and pick the most
 * recently added entry for a key. execute then posts the actual onCmd call back to the looper.
 */
package com.dravavio.qiwu.module.cmd;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.base.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 本地 指令
 */
public class CmdManger extends Module implements ICmdManager {

	private static final int REG_CMD = 0;
	private static final int EXE_CMD = 1;
	private static final int UN_REG_CMD = 2;
	
	/**
	 * The handler is bound to the shared background looper. Registration, removal and onCmd
	 * callbacks run there one message at a time, in send order.
	 */
	private final Handler mHandler = new Handler(Global.getBackgroundHandler().getLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handleCmdWork(msg);
		}
	};

	/**
	 * Each data key maps to a list in insertion order. The last element is the one that execute
	 * and check use, and lists emptied by removal stay in the map.
	 */
	private HashMap<String, List<CmdData>> cmdDataS = new HashMap<>();

	private static class CmdMangerHolder {
		private static CmdManger sInstance = new CmdManger();
	}
	public static CmdManger getInstance() {
		return CmdMangerHolder.sInstance;
	}

	private CmdManger() {}

	@Override
	public void regCmd(String cmd, ICmd iCmd) {
		Message msg = createCmdMessage(REG_CMD,cmd,iCmd);
		mHandler.sendMessage(msg);
	}

	@Override
	public void regCmd(String cmd, ICmd iCmd, String... data) {
		Message msg = createCmdMessage(REG_CMD,cmd,iCmd,data);
		mHandler.sendMessage(msg);
	}

	@Override
	public void unRegCmd(String cmd, ICmd iCmd) {
		Message msg = createCmdMessage(UN_REG_CMD,cmd,iCmd);
		mHandler.sendMessage(msg);
	}

	@Override
	public void unRegCmd(String cmd, ICmd iCmd, String... data) {
		Message msg = createCmdMessage(UN_REG_CMD,cmd,iCmd,data);
		mHandler.sendMessage(msg);
	}

	@Override
	public synchronized void execute(String command, String cmd) {
		// The data key is tried first and the command name only as a fallback. For example,
		// execute("", "play"), where "play" holds registrations A then B, picks B.
		List<CmdData> cmdDatas = cmdDataS.get(cmd);
		if (cmdDatas == null || cmdDatas.size() <= 0) {
			cmdDatas = cmdDataS.get(command);
		}

		if (cmdDatas == null || cmdDatas.size() <= 0) {
			return;
		}

		CmdData cmdData = cmdDatas.get(cmdDatas.size() - 1);
		String commandName = cmdData.cmd;
		if (cmdData.iCmd == null) {
			return;
		}

		// An empty command skips this check. A non-empty command must equal the chosen
		// registration's name, or nothing runs.
		if (!TextUtils.isEmpty(command) && !commandName.equals(command)) {
			return;
		}

		Message message = Message.obtain();
		// Posts a copy of the registration that carries this call's data key.
		CmdData exeData = new CmdData();
		exeData.cmd = cmdData.cmd;
		exeData.iCmd = cmdData.iCmd;
		exeData.currentData = cmd;
		// The handler looks the key up again when the message runs, so a removal processed in
		// between can stop the callback.
		message.what = EXE_CMD;
		message.obj = exeData;
		mHandler.sendMessage(message);
	}

	@Override
	public boolean onEvent(int event, Object data) {
		return false;
	}

	/**
	 * 判断数据执行命令
	 * @param currentData
	 */
	@Override
	public synchronized ICmdManager.CmdData check(String currentData) {

		LogUtil.i("cmd","check:"+currentData);
		Set<String> co =  cmdDataS.keySet();

		// Returns a new object holding the latest registration's name and the queried key. For
		// example, regCmd("music", m, "play") followed by check("play") gives cmd "music" and
		// currentData "play". It returns null when no non-empty list exists for the key.
		List<CmdData> cmdDatas = cmdDataS.get(currentData);
		if (cmdDatas != null && cmdDatas.size() > 0) {
			CmdData cmdData = cmdDatas.get(cmdDatas.size() - 1);
			return new ICmdManager.CmdData(cmdData.cmd, currentData);
		}

		long s = SystemClock.currentThreadTimeMillis();
		for (String key : co) {
			if (key.equals(currentData)) {
				cmdDatas = cmdDataS.get(key);
				if (cmdDatas != null && cmdDatas.size() > 0) {
					CmdData cmdData = cmdDatas.get(cmdDatas.size() - 1);
					return new ICmdManager.CmdData(cmdData.cmd, currentData);
				}
			}
		}
		LogUtil.i("cmd","cmd_match"+"   time："+(SystemClock.currentThreadTimeMillis()-s));
		return null;
	}


	private Message createCmdMessage(int what,String name,ICmd cmd,String... data) {
		CmdData cmdData  = new CmdData();
		cmdData.cmd = name;
		cmdData.iCmd = cmd;
		cmdData.data = data;
		if (data!=null && data.length>0){
			cmdData.currentData = data[0];
		}
		Message message = Message.obtain();
		message.what = what;
		message.obj = cmdData;
		return message;
	}

	private void handleCmdWork(Message msg){
		int what = msg.what;
		CmdData cmdData = (CmdData) msg.obj;

		switch (what){
			case REG_CMD:
				String[] data = cmdData.data;
				// An empty data array stores nothing, so regCmd called without data keys adds no
				// entry.
				cmdData.data = null;
				if (data != null){
					synchronized (this) {
						for (String da:data){
							List<CmdData> cd = cmdDataS.get(da);
							if (cd == null){
								cd = new ArrayList<>();
								cmdDataS.put(da,cd);
							}
							// The same object is added under every key, so after the loop its
							// currentData holds the last key.
							cmdData.currentData = da;
							cd.add(cmdData);
						}
					}
				}
				break;
			case EXE_CMD:
				String cmandName = cmdData.cmd;
				String currentData = cmdData.currentData;
				ICmd iCmd = cmdData.iCmd;

				List<CmdData> cmdDatas = cmdDataS.get(currentData);
				if (cmdDatas == null || cmdDatas.size() <= 0) {
					cmdDatas = cmdDataS.get(cmandName);
				}

				if (cmdDatas == null || cmdDatas.size() <= 0) {
					return;
				}
				CmdData cmdData1 = cmdDatas.get(cmdDatas.size() - 1);
				if (iCmd instanceof Module){
					((Module)iCmd).setTaskId(taskId);
				}
				// The callback goes to the newest registration found at run time. It receives the
				// name and key that execute copied.
				cmdData1.iCmd.onCmd(cmandName, currentData);

				break;
			case UN_REG_CMD:
				String commandName = cmdData.cmd;
				String[] dat = cmdData.data;
				// Without data keys, the key that createCmdMessage stored is used. With data keys,
				// each key is cleared separately.
				if (dat==null||dat.length<=0){
					if (!TextUtils.isEmpty(cmdData.currentData)){
						unRegCmd(cmdData,commandName,cmdData.currentData, cmdDataS.get(cmdData.currentData));
					}
				}else {
					if (dat != null && dat.length>0) {
						for (String key : dat){
							unRegCmd(cmdData,commandName,key, cmdDataS.get(key));
						}
					}
				}

				break;

		}
	}

	private synchronized void unRegCmd(CmdData msgCmdData,String cmandName,String key,List<CmdData> cmdDatas){
		if (cmdDatas == null) {
			return;
		}

		for (int i = 0; i< cmdDatas.size();i++) {
			CmdData da = cmdDatas.get(i);
			// An entry matches only when it has the same ICmd instance and an equal command name.
			// Other modules' entries under the key are kept.
			if (msgCmdData.iCmd == da.iCmd){ //判断模块是否一致
				if (da.cmd.equals(cmandName)) { //判断指令名称是否一致
					cmdDatas.remove(i);
					// Stepping back stops the element that shifted into slot i from being skipped.
					i--;
				}
			}
		}
	}

	private class CmdData{
		private String cmd;
		private String[] data;
		private String currentData;
		private ICmd iCmd;
	}
}
