package com.brarenia.www.common.utils.screen;

/**
 * Size, margins, paddings and text size of a view in design pixels, for ViewLayoutUtil to scale.
 * Built with PositionBean.Build.
 */
public class PositionBean {

    private int width;
    private int height;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int textSize;

    private PositionBean() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public String toString() {
        return "PositionBean{width=" + width + ", height=" + height
                + ", margin=" + marginLeft + "," + marginTop + "," + marginRight + "," + marginBottom
                + ", padding=" + paddingLeft + "," + paddingTop + "," + paddingRight + "," + paddingBottom
                + ", textSize=" + textSize + '}';
    }

    public static class Build {

        private final PositionBean bean = new PositionBean();

        public Build(int width, int height) {
            bean.width = width;
            bean.height = height;
        }

        public Build setMargin(int left, int top, int right, int bottom) {
            bean.marginLeft = left;
            bean.marginTop = top;
            bean.marginRight = right;
            bean.marginBottom = bottom;
            return this;
        }

        public Build setMarginTop(int top) {
            bean.marginTop = top;
            return this;
        }

        public Build setTextSize(int textSize) {
            bean.textSize = textSize;
            return this;
        }

        public PositionBean show() {
            return bean;
        }
    }
}
