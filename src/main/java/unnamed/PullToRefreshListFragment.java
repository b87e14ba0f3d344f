/*
 * Base list fragment that ties a pull-to-refresh list view to an adapter over dataList and gives
 * subclasses hooks to fill it. initListView runs once the view is inflated. It finds the list,
 * registers this fragment for refresh, last-item and pull events, and builds the adapter through
 * the overridable createAdapter. It then calls refreshAdapter and notifyAdapter so subclasses can
 * load data. appendModel and prependModel add models that are not already in dataList. A pull from
 * the top that reaches the release state makes the next onRefresh call resetPaging, and any
 * finished request ends the refresh indicator.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshListFragment extends BaseRequestFragment implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnPullEventListener,
        PullToRefreshBase.OnRefreshListener {

    protected BaseSimpleAdapter adapter;
    protected boolean endReached;
    protected ArrayList dataList;
    protected PullToRefreshListView listView;
    /**
     * Set by onPullEvent when a pull from the top reaches release-to-refresh; onRefresh reads it
     * and then clears it.
     */
    protected boolean pullRefreshing;
    /**
     * Set when any request finishes; nothing in this class resets it.
     */
    protected boolean responded;
    protected int pageIndex;

    public PullToRefreshListFragment() {
        this.endReached = false;
        this.pullRefreshing = false;
        this.responded = false;
        this.pageIndex = 0;
    }

    @Override
    protected void onViewInflated() {
        this.initListView();
    }

    @Override
    public void onRequestDone(final int requestId, final BaseResponse result) {
        super.onRequestDone(requestId, result);
        this.responded = true;
        if (this.listView != null) {
            this.listView.onRefreshComplete();
        }
    }

    @Override
    public void onLastItemVisible() {
        if (this.endReached) {
            return;
        }
    }

    /**
     * A model is appended only if dataList does not already hold an equal one. With add true the
     * adapter is also notified, so callers adding a batch pass true only for the last item. When
     * the guards pass, the list is made visible even for a duplicate. Before initListView, adapter
     * and dataList are null and the call does nothing.
     */
    protected void appendModel(final BaseModel model, final boolean add) {
        if (model != null && this.adapter != null && this.dataList != null) {
            if (!this.dataList.contains(model)) {
                this.dataList.add(model);
                if (add) {
                    this.adapter.notifyDataSetChanged();
                }
            }
            if (this.listView != null) {
                this.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same rules as appendModel, but inserts at index 0 so the newest model appears
     * first.
     */
    protected void prependModel(final BaseModel model, final boolean add) {
        if (model != null && this.adapter != null && this.dataList != null) {
            if (!this.dataList.contains(model)) {
                this.dataList.add(0, model);
                if (add) {
                    this.adapter.notifyDataSetChanged();
                }
            }
            if (this.listView != null) {
                this.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        if (this.listView != null) {
            // INVISIBLE rather than GONE keeps the list's layout space while the loading view
            // shows.
            this.listView.setVisibility(View.INVISIBLE);
        }
        super.showLoading();
    }

    protected void notifyAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    protected void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903086);
    }

    @Override
    public void onPullEvent(final PullToRefreshBase refreshView, final PullToRefreshBase.State state,
            final PullToRefreshBase.Mode direction) {
        // Only a pull from the start arms the reset; a pull from the end leaves the flag
        // unchanged.
        if (PullToRefreshBase.Mode.PULL_FROM_START == direction
                && PullToRefreshBase.State.RELEASE_TO_REFRESH == state) {
            this.pullRefreshing = true;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        // Paging is reset only when a top pull armed the flag. The flag is cleared after every
        // refresh, so a later refresh from another source does not reuse it.
        if (this.pullRefreshing) {
            this.resetPaging();
        }
        this.pullRefreshing = false;
    }

    protected BaseSimpleAdapter createAdapter() {
        return new BaseSimpleAdapter(this.getActivity(), 17367043, this.dataList);
    }

    protected void initListView() {
        // This guard keeps the existing list, adapter and data when the view is inflated again.
        if (this.listView != null) {
            return;
        }
        this.listView = (PullToRefreshListView) this.findViewByIdSafe(2131034157);
        if (this.listView != null) {
            this.listView.setOnRefreshListener(this);
            this.listView.setOnLastItemVisibleListener(this);
            this.listView.setOnPullEventListener(this);
            final ListView actualListView = (ListView) this.listView.getRefreshableView();
            this.registerForContextMenu(actualListView);
            // dataList must exist before createAdapter, because the adapters are built over this
            // same list.
            this.dataList = new ArrayList();
            this.adapter = this.createAdapter();
            actualListView.setAdapter(this.adapter);
            // Both calls are hooks; subclasses override them to load data once the adapter is
            // attached.
            this.refreshAdapter();
            this.notifyAdapter();
        }
    }

    protected List getDataList() {
        return this.dataList;
    }

    protected void updateAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    protected void clearList() {
        if (this.adapter != null && this.dataList != null) {
            this.dataList.clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns paging to the first page with the end flag cleared; subclasses override this to also
     * fetch again.
     */
    protected void resetPaging() {
        this.pageIndex = 0;
        this.endReached = false;
        this.notifyAdapter();
    }

}
