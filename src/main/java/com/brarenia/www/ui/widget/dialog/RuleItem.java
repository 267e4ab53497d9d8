/*
 * Holds one rule's text and a mutable checked flag; RuleDialog creates each item unchecked,
 * toggles the flag on selector taps, and scans all flags to decide whether the complete button is
 * enabled.
 */
package com.brarenia.www.ui.widget.dialog;

import com.brarenia.www.common.base.model.entity.Entity;

public class RuleItem extends Entity {

	private boolean isChecked;
	private String ruleText;

	public RuleItem(boolean isChecked, String ruleText) {
		this.isChecked = isChecked;
		this.ruleText = ruleText;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public String getRuleText() {
		return ruleText;
	}

	public void setRuleText(String ruleText) {
		this.ruleText = ruleText;
	}
}
