/*
 * Stand-in for the cocos2d-x engine's GL view (outside code, not rebuilt): a plain view with the
 * members the game calls; it prints what it would hand to the native renderer.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.widget.EditText;

/**
 * Here a plain SurfaceView; the engine's class extends GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
	private EditText textField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	public void onPause() {
		System.out.println("Cocos2dxGLSurfaceView.onPause");
	}

	public void onResume() {
		System.out.println("Cocos2dxGLSurfaceView.onResume");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("Cocos2dxGLSurfaceView.onKeyDown " + keyCode);
		return true;
	}
}
