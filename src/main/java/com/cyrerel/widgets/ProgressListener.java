package com.cyrerel.widgets;

public interface ProgressListener {
	void showProgress(String text);
	void hideProgress();
	
	void setTaskResult(boolean result, String msg);
	
}
