/*
 * Both callbacks do nothing, so a subclass overrides only the click it cares about.
 */
package com.talrolix.commonlib.widget.statuslayout;

import android.view.View;

/**
 * OnStatusChildClickListener that ignores every click; override the ones of interest.
 */
public class DefaultOnStatusChildClickListener implements OnStatusChildClickListener {

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }
}
