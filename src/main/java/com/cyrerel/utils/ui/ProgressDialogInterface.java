package com.cyrerel.utils.ui;

/**
 * 包含打开和关闭进度条的方法
 * 
 */
public interface ProgressDialogInterface {
	/**
	 * 打开进度条
	 * 
	 * @param whichPd
	 *            用来区分调用进度条方法的页面
	 */
	public void showProgress(int whichPd);

	/**
	 * 隐藏进度条
	 */
	public void hideProgress();
}
