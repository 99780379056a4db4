/*
 * A centred, clickable 16 sp label whose look follows its selected state. setSelected always calls
 * showState, and the constructor applies the unselected look, so colour and weight always match
 * isSelected().
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talrolix.commonlib.R;

/**
 * One tab of a TabButtonLayout: a word, white and bold while selected, grey otherwise.
 * <pre>
 * &lt;com.talrolix.commonlib.widget.TabButton app:tb_text="首页" /&gt;
 * </pre>
 */
public class TabButton extends TextView {

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(android.view.Gravity.CENTER);
        setClickable(true);
        setTextSize(16);
        // The text comes from tb_text alone, so without that attribute the label is empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        setText(ta.getText(R.styleable.TabButton_tb_text));
        ta.recycle();
        showState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        setTextColor(selected ? Color.WHITE : Color.parseColor("#8C8C8C"));
        // A null typeface keeps the default family and changes only the style.
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
