/*
 * Base for screens that show a pull-to-refresh list backed by an untyped ArrayList and a
 * BaseSimpleAdapter. A subclass calls initListView once its layout holds the list_rcmd view. That
 * builds the item list, asks createAdapter for the adapter and makes this activity the pull,
 * refresh, last-item and click listener. A release of a pull from the top arms a flag that
 * onRefresh turns into resetAndLoad, which calls the overridable loadData. Until initListView has
 * run, adapter and items are null, so refreshAdapter, notifyAdapter and loadData must not be
 * called before it.
 */
package com.valnevo.miyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemClickListener;

public abstract class RefreshListActivity extends BaseTaskActivity implements
		OnClickListener, OnLastItemVisibleListener, OnPullEventListener,
		OnRefreshListener {

	private boolean hasMore = false;
	private boolean pullRefreshing = false;

	private BaseSimpleAdapter adapter;
	private ArrayList items;

	protected int pageIndex = 0;

	/**
	 * Called from initListView after items is created, so an override can hand that new list to
	 * its own adapter.
	 */
	protected BaseSimpleAdapter createAdapter() {
		return new BaseSimpleAdapter(this,
				android.R.layout.simple_list_item_1, items);
	}

	private PullToRefreshListView listView;

	private boolean responded = false;

	protected List getItems() {
		return items;
	}

	protected void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	protected void clearItems() {
		if (adapter != null && items != null) {
			items.clear();
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Goes back to the first page with no further pages known, then reloads; a pull from the top
	 * lands here.
	 */
	protected void resetAndLoad() {
		pageIndex = 0;
		hasMore = false;
		loadData();
	}

	protected void showList() {
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
		}
	}

	protected void hideList() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
	}

	protected void notifyAdapter() {
		adapter.notifyDataSetChanged();

	}

	/**
	 * Marks that a response came and stops the pull-to-refresh animation, whatever the request or
	 * its outcome.
	 */
	@Override
	public void onRequestDone(int requestID, BaseResponse response) {
		super.onRequestDone(requestID, response);
		this.responded = true;
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Ignored while the list is not set up or the model is null; pass show as false to add several
	 * items and notify once.
	 */
	protected void addItem(BaseModel baseModel, boolean show) {
		if (baseModel != null && adapter != null && items != null) {
			items.add(baseModel);
			if (show) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Setup runs only the first time a list_rcmd view is found; later calls keep the same list and
	 * adapter.
	 */
	protected void initListView() {
		if (listView == null) {
			listView = (PullToRefreshListView) super
					.findViewById(R.id.list_rcmd);
			if (listView != null) {
				listView.setOnPullEventListener(this);
				listView.setOnRefreshListener(this);
				listView.setOnLastItemVisibleListener(this);
				listView.setOnItemClickListener(new ListItemClickListener(this));

				final ListView actualListView = listView.getRefreshableView();
				registerForContextMenu(actualListView);
				items = new ArrayList();
				adapter = createAdapter();
				actualListView.setAdapter(adapter);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLastItemVisible() {

		if (!hasMore) {
			return;
		}
	}

	/**
	 * Only a pull from the top that reaches the release-to-refresh state arms pullRefreshing;
	 * pulls from the end leave it alone.
	 */
	@Override
	public void onPullEvent(PullToRefreshBase refreshView, State state,
			Mode direction) {
		if (Mode.PULL_FROM_START == direction) {
			if (State.RELEASE_TO_REFRESH == state) {
				pullRefreshing = true;
			}
		}
	}

	/**
	 * Reloads only if onPullEvent armed the flag, then disarms it so the next refresh needs a new
	 * pull.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (pullRefreshing) {
			resetAndLoad();
		}
		pullRefreshing = false;
	}

	protected void loadData() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}
}
