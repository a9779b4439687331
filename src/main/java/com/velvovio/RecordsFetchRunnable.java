package com.velvovio;

/**
 * 获取充值记录的线程
 */
final class RecordsFetchRunnable implements Runnable {
	private RecordsConsumptionActivity activity;

	RecordsFetchRunnable(RecordsConsumptionActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Called on a worker thread; getHttpMsg does the request.
		activity.getHttpMsg();
	}
}
