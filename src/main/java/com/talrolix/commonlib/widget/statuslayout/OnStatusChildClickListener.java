package com.talrolix.commonlib.widget.statuslayout;

import android.view.View;

/**
 * Clicks on the buttons of StatusLayoutManager's status views.
 */
public interface OnStatusChildClickListener {

    /**
     * The button of the empty view was clicked.
     */
    void onEmptyChildClick(View view);

    /**
     * The retry button of the error view was clicked.
     */
    void onErrorChildClick(View view);
}
