/*
 * Collects per-frame debug values through setters and formats them into a two-line string. The int
 * overloads store sequence and fps as decimal text.
 */
package com.telrolin.iot.smartsdk.core.data;

public class FrameDebugInfo {
	String sequence = "0";  
	String fps = "0";
	String network = "";
	int txDelay = 0;
	long rxDelay = 0;
	
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	
	public void setSequence(int sequence) {
		this.sequence = sequence+"";
	}
	
	public void setFps(String fps) {
		this.fps = fps;
	}
	
	public void setFps(int fps) {
		this.fps = fps+"";
	}
	
	public void setNetwork(String  network) {
		this.network = network;
	}
	
	public void setTxDelay(int txDelay) {
		this.txDelay = txDelay;
	}
	
	public void setRxDelay(long rxDelay) {
		this.rxDelay = rxDelay;
	}
	
	public String toString() {
		// rxDelay is cast to int before the subtraction, and a negative result is shown as 0:
		// rxDelay 120 with txDelay 150 gives -30, printed as delay: 0.
		int delay = ((int)rxDelay - txDelay);
		if(delay < 0) {
			delay = 0;
		}
		
		String frameInfo =network + "";
		frameInfo = frameInfo + ", sequence: " + sequence;
		frameInfo = frameInfo + ", fps: " + fps;
		frameInfo = frameInfo + ", txDelay: " + txDelay + "\n";
		frameInfo = frameInfo + "rxDelay: " + rxDelay + ", delay: " + delay;
				
		return frameInfo;
	}
}
