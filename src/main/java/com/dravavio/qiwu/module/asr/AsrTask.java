package com.dravavio.qiwu.module.asr;

public abstract class AsrTask implements IAsr.IAskTask {

	/**
	 * Public mutable flag; nothing in this class reads or sets it.
	 */
	public boolean isKeepAsr;
	/**
	 * asr 成功返回结果
	 *
	 * @param result
	 *            asr结果
	 */
	public abstract void onArsSucceed(String result);

	/**
	 * asr 失败结果
	 */
	public abstract void onArsFail();

}
