package com.velvovio;

import android.widget.RadioGroup;

/**
 * 选择充值卡类型（按钮的tag为类型代码）
 */
final class CardTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private ShenZhouFuLayout layout;

	CardTypeCheckedListener(ShenZhouFuLayout layout) {
		this.layout = layout;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every change overwrites cardtype with the checked button's tag.
		layout.extras.putString("cardtype", (String) group.findViewById(checkedId).getTag());
	}
}
