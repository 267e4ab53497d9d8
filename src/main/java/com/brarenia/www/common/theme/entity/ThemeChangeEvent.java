package com.brarenia.www.common.theme.entity;

/**
 * Posted on the EventBus when the day/night theme changes, so open screens reload their colors.
 */
public class ThemeChangeEvent {
}
