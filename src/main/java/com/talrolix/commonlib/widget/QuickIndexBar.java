/*
 * All layout comes from cellHeight, shared by drawing and touch: the padded height split into 27
 * equal rows, so the row a letter is drawn in is the row that reports it. mTouchIndex holds the
 * highlighted row, or -1 for none. onTouchEvent changes it, repaints, and tells the listener of
 * each change. Every event is consumed, so the bar keeps the whole gesture once a finger lands on
 * it.
 */
package com.talrolix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条
 * A column of the letters A–Z and #, each in an equal share of the height. Touching or sliding
 * over the column reports the letter under the finger (once per letter change) and highlights
 * it until the finger lifts.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor = Color.parseColor("#737373");
    private final int mTouchedColor = Color.parseColor("#FE2E4E");
    private OnTouchLetterListener mOnTouchLetterListener;
    /**
     * -1 matches no row index, so nothing is highlighted.
     */
    private int mTouchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        mOnTouchLetterListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Each letter gets 1.3 times the font's line spacing. With a spacing of 40 px each row is
        // 52 px, and the bar asks for 27 × 52 = 1404 px.
        int defaultHeight = (int) (mPaint.getFontSpacing() * 1.3f * LETTERS.length);
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        // Letters are centred horizontally between the left and right padding.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? mTouchedColor : mTextColor);
            mPaint.setFakeBoldText(i == mTouchIndex);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // Shifting by half of descent plus ascent (ascent is negative) puts the text's
            // vertical middle on centerY instead of its baseline.
            float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while the finger
                    // slides along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float cellHeight = cellHeight();
                // A bar with no room between its paddings has no rows to hit.
                if (cellHeight <= 0) break;
                // With 540 px of padded height each row is 20 px, so y = 65 below the top padding
                // gives row 3, "D". Touches above or below the bar are clamped to "A" or "#".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reporting only on a change keeps a slow slide within one row from firing the
                // listener on every move.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    invalidate();
                    if (mOnTouchLetterListener != null) {
                        mOnTouchLetterListener.onTouchLetter(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight without a callback, so the next touch
                // on the same letter reports it again.
                mTouchIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter);
    }
}
