package com.talrolix.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolix.commonlib.R;

/**
 * One tab of a TabButtonLayout: an optional icon above an optional word. While selected it shows
 * tb_selected_icon and tb_selected_text_color (bold word), otherwise tb_icon and tb_text_color.
 * <pre>
 * &lt;com.talrolix.commonlib.widget.TabButton
 *     app:tb_text="首页" app:tb_icon="@mipmap/…" app:tb_selected_icon="@mipmap/…" /&gt;
 * </pre>
 */
public class TabButton extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTextView;
    private final int mIcon;
    private final int mSelectedIcon;
    private final int mTextColor;
    private final int mSelectedTextColor;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        CharSequence text = ta.getText(R.styleable.TabButton_tb_text);
        mIcon = ta.getResourceId(R.styleable.TabButton_tb_icon, 0);
        mSelectedIcon = ta.getResourceId(R.styleable.TabButton_tb_selected_icon, mIcon);
        mTextColor = ta.getColor(R.styleable.TabButton_tb_text_color, Color.parseColor("#8C8C8C"));
        mSelectedTextColor = ta.getColor(R.styleable.TabButton_tb_selected_text_color, Color.WHITE);
        ta.recycle();

        float density = getResources().getDisplayMetrics().density;
        mIconView = new ImageView(context);
        int iconSize = (int) (24 * density);
        addView(mIconView, new LayoutParams(iconSize, iconSize));
        mIconView.setVisibility(mIcon == 0 ? GONE : VISIBLE);

        mTextView = new TextView(context);
        mTextView.setText(text);
        mTextView.setSingleLine(true);
        // Word-only tabs use a larger word; under an icon it is a caption.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mIcon == 0 ? 16 : 11);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);

        showState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        int icon = selected ? mSelectedIcon : mIcon;
        if (icon != 0) {
            mIconView.setImageResource(icon);
        }
        mTextView.setTextColor(selected ? mSelectedTextColor : mTextColor);
        mTextView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
