// Stand-in for SmoothRefreshLayout's ClassicSmoothRefreshLayout (me.dkzwm.widget.srl), which is not
// served by the Maven registry. Written from the project's callers with plain Android views.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * {@link SmoothRefreshLayout} with a classic text header and footer: they tell whether to pull or
 * release, and show a spinner while refreshing or loading more.
 */
public class ClassicSmoothRefreshLayout extends SmoothRefreshLayout {

    private final Indicator mHeader;
    private final Indicator mFooter;
    private int mLastState = STATE_IDLE;

    public ClassicSmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public ClassicSmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeader = new Indicator(context);
        mFooter = new Indicator(context);
        // Here setHeaderView and setFooterView take any plain View. The library's public
        // setHeaderView and setFooterView take IRefreshView headers and footers, such as its own
        // ClassicHeader and ClassicFooter, in place of this spinner-and-text row.
        setHeaderView(mHeader.layout);
        setFooterView(mFooter.layout);
        onIndicatorChanged(STATE_IDLE, false);
    }

    @Override
    protected void onIndicatorChanged(int state, boolean overTrigger) {
        if (mHeader == null || mFooter == null) {
            return;
        }
        switch (state) {
            case STATE_PULLING_DOWN:
                mHeader.show(false, overTrigger ? "释放立即刷新" : "下拉刷新");
                break;
            case STATE_REFRESHING:
                mHeader.show(true, "正在刷新...");
                break;
            case STATE_PULLING_UP:
                mFooter.show(false, overTrigger ? "释放加载更多" : "上拉加载更多");
                break;
            case STATE_LOADING_MORE:
                mFooter.show(true, "正在加载...");
                break;
            default:
                if (mLastState == STATE_REFRESHING) {
                    mHeader.show(false, "刷新完成");
                } else if (mLastState == STATE_LOADING_MORE) {
                    mFooter.show(false, "加载完成");
                } else {
                    mHeader.show(false, "下拉刷新");
                    mFooter.show(false, "上拉加载更多");
                }
                break;
        }
        mLastState = state;
    }

    /** A row with a spinner and a text, used as header or footer. */
    private static final class Indicator {
        final LinearLayout layout;
        final ProgressBar progressBar;
        final TextView text;

        Indicator(Context context) {
            int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    context.getResources().getDisplayMetrics()));
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setMinimumHeight(height);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            layout.addView(progressBar);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(0xFF999999);
            text.setPadding(height / 4, 0, 0, 0);
            layout.addView(text);
        }

        void show(boolean busy, CharSequence message) {
            progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
            text.setText(message);
        }
    }
}
