/*
 * Adds spacing between the items of a RecyclerView laid out by GridLayoutManager. Each item gets
 * half the inner padding on every side, so two neighbours together make one full gap. Sides on the
 * grid's outer edge instead get the matching outer padding. The constructors convert every dp
 * value to pixels once. With other layout managers, the offsets stay as the superclass sets them.
 */
package cn.pellara.broadcast.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class GridItemDivider extends RecyclerView.ItemDecoration {

    private static final String TAG = "GridItemDivider";


    /**
     * item内间距
     */
    private int innerPadding;
    /**
     * items外边距
     */
    private Rect outPaddingRect;

    public GridItemDivider(Context context) {
        // The default is 1 dp between items and 1 dp around the grid.
        this(context, 1, 1);
    }

    public GridItemDivider(Context context, int itemPaddingDP, int outPaddingDP) {
        // The single outer value is used for all four edges.
        this(context, itemPaddingDP, new Rect(outPaddingDP, outPaddingDP, outPaddingDP, outPaddingDP));
    }

    public GridItemDivider(Context context, int itemPaddingDP, Rect outRectDP) {

        this.innerPadding = PlayerUtils.dp2px(context, itemPaddingDP);
        this.outPaddingRect = new Rect(
                PlayerUtils.dp2px(context, outRectDP.left),
                PlayerUtils.dp2px(context, outRectDP.top),
                PlayerUtils.dp2px(context, outRectDP.right),
                PlayerUtils.dp2px(context, outRectDP.bottom));

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The adapter must be set, because the item count decides which span group is the last
        // row.
        int lastPosition = parent.getAdapter().getItemCount() - 1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();

            // index is the item's starting column and spanGroup is its row, both computed from the
            // span size lookup.
            int index = spanSizeLookup.getSpanIndex(position, spanCount);
            int spanGroup = spanSizeLookup.getSpanGroupIndex(position, spanCount);

            int lastSpanGroup = spanSizeLookup.getSpanGroupIndex(lastPosition, spanCount);

            //item内间距
            outRect.set(innerPadding / 2, innerPadding / 2, innerPadding / 2, innerPadding / 2);

            if (spanGroup == 0) {
                //第一行有外边距top
                outRect.top = outPaddingRect.top;
            }
            // Every item in the final row gets the outer bottom; in a single-row grid, an item
            // gets both the outer top and the outer bottom.
            if (spanGroup == lastSpanGroup) {
                outRect.bottom = outPaddingRect.bottom;
            }
            if (index == 0) {
                //第一列边界
                outRect.left = outPaddingRect.left;

            }
            // This uses the item's starting span index, so an item only gets the outer right when
            // its start span is the last column.
            if (index == spanCount - 1) {
                //最后一列边界
                outRect.right = outPaddingRect.right;
            }

        }
    }

}
