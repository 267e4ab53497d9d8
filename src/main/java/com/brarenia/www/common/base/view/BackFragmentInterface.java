/*
 * Contract for fragments that respond to back presses and report a boolean result.
 */
package com.brarenia.www.common.base.view;

public interface BackFragmentInterface {

    boolean onBackPressed();

}
