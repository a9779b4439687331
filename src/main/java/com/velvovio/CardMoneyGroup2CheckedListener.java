package com.velvovio;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选择充值卡面额（第二组，按钮的tag为面额）；两组面额只能选中一个
 */
final class CardMoneyGroup2CheckedListener implements RadioGroup.OnCheckedChangeListener {
	private ShenZhouFuLayout layout;

	CardMoneyGroup2CheckedListener(ShenZhouFuLayout layout) {
		this.layout = layout;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// clearCheck calls the cleared group's listener with its old, now unchecked, id
		if (checkedId != -1 && ((RadioButton) group.findViewById(checkedId)).isChecked()) {
			// Clearing the first group keeps one amount selected across both groups.
			layout.cardMoneyGroup.clearCheck();
			// The amount is the tag string of the checked button.
			layout.extras.putString("cardmoney", (String) group.findViewById(checkedId).getTag());
		}
	}
}
