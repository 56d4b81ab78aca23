package com.rtm.frm.network;

/**
 * Stand-in of the RTMap SDK class NetworkTask: a request of NetworkService. The stand-in answers at
 * once, so cancel() only marks the task cancelled.
 */
public class NetworkTask {
	private boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	/** Told before a request starts. */
	public interface OnNetworkTaskPrepareListener {
		void onNetworkTaskPrepare();
	}

	/** Given the answer of a request as JSON. */
	public interface OnNetworkTaskCompleteListener {
		void onNetworkTaskComplete(String result);
	}
}
