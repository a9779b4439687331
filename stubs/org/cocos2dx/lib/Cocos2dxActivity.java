/*
 * Stand-in for the cocos2d-x engine's base activity (outside code, not rebuilt): a plain
 * Activity that prints the package name the game hands it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected void setPackageName(String packageName) {
		System.out.println("Cocos2dxActivity.setPackageName " + packageName);
	}
}
