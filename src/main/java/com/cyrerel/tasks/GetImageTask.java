/*
 * Downloads an image from a URL in the background and shows it in an ImageView. Progress and
 * outcome go through a ProgressListener: showProgress before the download, then hideProgress and
 * setTaskResult after it.
 */
package com.cyrerel.tasks;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.widgets.ProgressListener;

public class GetImageTask extends AsyncTask<String, Integer, Drawable> {
	private ProgressListener mListener;
	private String mUrl;
	private ImageView mView;
	
	public GetImageTask(ProgressListener listener, String url, ImageView view) {
		mListener = listener;
		mUrl = url;
		mView = view;
	}

	@Override
	protected Drawable doInBackground(String... params) {
		BitmapDrawable bd = null;
		try {
			// Any exception is logged and turned into null, which onPostExecute reports to the
			// listener as a failure.
			bd = HttpConnect.getHttpDrawable(mUrl);
		} catch (Exception e) {
			Log.d("icon", "no pic!");
			bd = null;
		}
		return bd;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mListener.showProgress("数据加载中…");
	}

	@Override
	protected void onPostExecute(Drawable result) {
		super.onPostExecute(result);
		mListener.hideProgress();
		if (result != null) {
			mListener.setTaskResult(true, "");
			// The view may be null; success is still reported to the listener before this check.
			if (mView != null)
				mView.setImageDrawable(result);
		} else {
			mListener.setTaskResult(false, "网络繁忙，请稍后再试");
		}
	}
}
