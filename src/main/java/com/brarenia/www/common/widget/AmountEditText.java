/*
 * Restricts an amount field to digits and a single decimal point, with a bounded number of
 * fractional digits. init installs lengthFilter as the only InputFilter and sets a decimal number
 * input type. The filter then judges each insertion against the current text. The allowed fraction
 * length lives in a static field, so setDecimal changes it for every instance.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.brarenia.www.common.utils.StringUtils;

/**
 * 金额输入框
 */
public class AmountEditText extends AppCompatEditText {
    private static final int DECIMAL_DIGITS = 8;//小数点后保留位数
    //小数位数，默认8位
    private static int mDecimal = DECIMAL_DIGITS;

    public AmountEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // A single character that StringUtils.isNumber rejects, such as a comma from some
            // keyboards, is treated as a decimal point.
            if (StringUtils.isNotEmpty(source) && source.length() == 1 && !StringUtils.isNumber(source)) {
                //单个非数字字符按小数点处理
                if (mDecimal == 0) {//小数点为0直接禁止点
                    return "";
                }
                if (dest == null || dest.length() <= 0) {//如果输入框为空直接替换为.
                    source = ".";
                } else {//如果输入框有内容就输入小数点
                    source = ".";
                }
            }
            if (mDecimal == 0 && source.equals(".")) {
                return "";
            }
            // A point typed into an empty field becomes "0."; a second point, or a "0" after a
            // lone "0", is refused.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

            if (dest.toString().contains(".") && source.equals(".")) {
                return "";
            }
            if (dest.toString().equals("0") && source.equals("0")) {
                return "";
            }

            String dValue = dest.toString();
            // With 8 decimals and the text "1.12345678", the fraction has 8 digits, so any further
            // insertion is refused wherever the cursor is.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                if (dotValue.length() == mDecimal) {
                    return "";
                }
            }

            // Text of exactly 30 characters takes no more input.
            if (dValue.length() == 30)
                return "";

            // Returning null keeps the typed text as is; a point is returned explicitly so that a
            // converted separator is inserted as ".".
            return ".".equals(source) ? source : null;
        }
    };

    private void init(AttributeSet attrs, int defStyle) {
        setFilters(new InputFilter[]{lengthFilter});
        StringUtils.setAmountTypeface(getContext(), this);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public int getDecimal() {
        return mDecimal;
    }

    public void setDecimal(int decimal) {
        AmountEditText.mDecimal = decimal;
    }
}
