/*
 * Spaces out the items of a RecyclerView that uses a GridLayoutManager. Every side of an item gets
 * half the inner gap, so two neighbours together show the full gap. Items in the first or last
 * row, or in the first or last column, get the outer padding on that edge instead. Sizes are given
 * in dp and converted to pixels once, in the constructor; other layout managers keep whatever
 * offsets the superclass set.
 */
package cn.pellara.broadcast.ui.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.DensityUtil;

public class GridItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Outer padding for each edge of the grid, already in pixels.
     */
    private final Rect outPaddingRect;

    private final int innerPadding;

    public GridItemDivider(Context context) {
        // Defaults to a 1dp inner gap and 1dp of outer padding on every edge.
        this(context, 1, 1);
    }

    public GridItemDivider(Context context, int innerDp, int outDp) {
        this(context, innerDp, new Rect(outDp, outDp, outDp, outDp));
    }

    public GridItemDivider(Context context, int innerDp, Rect outRect) {
        // Only half of this is applied per side; integer division drops an odd pixel, so 3px gives
        // 1px per side and 2px between items.
        innerPadding = DensityUtil.dip2px(context, innerDp);
        outPaddingRect = new Rect(DensityUtil.dip2px(context,outRect.left),
        DensityUtil.dip2px(context, outRect.top),
        DensityUtil.dip2px(context, outRect.right),
        DensityUtil.dip2px(context, outRect.bottom));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // The last item's row defines the bottom row that receives the bottom outer padding.
        int lastPosition = parent.getAdapter().getItemCount() - 1;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            // Position of the item within its row, compared against 0 and spanCount-1 to find the
            // first and last columns.
            int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
            //当前 item 所处的行数
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(childAdapterPosition , spanCount);
            int lastSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(lastPosition, spanCount);
            
            // Inner defaults first: with a 10px gap each side gets 5px, so neighbours sit 10px
            // apart; the edge checks below then override the outer sides.
            outRect.set(innerPadding/2, innerPadding/2, innerPadding/2, innerPadding/2);
            //第一行 设置顶边界 为 外边界
            if(spanGroupIndex== 0){
                outRect.top = outPaddingRect.top;
            }
            // 最后一行，设置底边界 为 外边界
            if (spanGroupIndex == lastSpanGroupIndex){
                outRect.bottom = outPaddingRect.bottom;
            }
            //第一列设置左边界 为 外边界
            if(spanIndex ==0){
                outRect.left = outPaddingRect.left;
            }
            // 最后一列，设置右边界 为 外边界
            if (spanIndex == spanCount-1) {
                outRect.right =  outPaddingRect.right;
            }

        }
    }
}
