// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (me.dkzwm.widget.srl), which is not
// served by the Maven registry. Written from the project's callers.
package me.dkzwm.widget.srl;

/** {@link SmoothRefreshLayout.OnRefreshListener} that does nothing; override the calls you need. */
public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {

    public RefreshingListenerAdapter() {
    }

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}
