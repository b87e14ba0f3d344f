/*
 * Hosts the four main tabs in one container. initTabs registers the tab views, which share one
 * MainClickListener, and opens the recommend tab. selectTab builds a fresh fragment for the chosen
 * tab, swaps it in through onDataReceived and highlights its view. Clicks, picked photos and
 * finished uploads are passed on to the current fragment. A receiver for the mail notice action
 * lives from onCreate to onDestroy, and the unread badge on the mail tab is refreshed on each
 * resume.
 */
package com.valnevo.miyuan.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BadgeView;
import unnamed.MainReceiver;
import unnamed.MainClickListener;
import unnamed.BaseFragment;
import unnamed.MailTabFragment;
import unnamed.HomePageFragment;
import unnamed.RecommendFragment;
import unnamed.SearchResultFragment;
import unnamed.AnalyticsUtil;
import unnamed.InboxManager;

public class MainActivity extends BaseTaskActivity {

	private FragmentManager fragmentManager;
	private BadgeView unreadBadge;
	/**
	 * The fragment last passed to onDataReceived; null before any tab is shown or after an unknown
	 * tab id.
	 */
	private BaseFragment currentFragment;
	/**
	 * Tab views in the order initTabs added them; selectTab casts each one to ImageView.
	 */
	private List tabViews;

	/**
	 * Built with the activity, registered in onCreate and unregistered in onDestroy; the two calls
	 * must stay paired.
	 */
	protected BroadcastReceiver noticeReceiver = new MainReceiver(this);

	/**
	 * Each call makes a new fragment, so returning to a tab starts it afresh; an unknown id gives
	 * null.
	 */
	private BaseFragment createFragment(int id) {
		BaseFragment fragment = null;
		switch (id) {
			case R.id.recommend_tab:
				fragment = new RecommendFragment();
				break;
			case R.id.search_tab:
				fragment = new SearchResultFragment();
				break;
			case R.id.mine_tab:
				fragment = new HomePageFragment();
				break;
			case R.id.mail_tab:
				fragment = new MailTabFragment();
				break;
		}
		return fragment;
	}

	protected void initTabs() {
		fragmentManager = getSupportFragmentManager();
		MainClickListener clickListener = new MainClickListener(this);
		if (tabViews == null) {
			tabViews = new ArrayList();
		}
		View recommendTab = findViewById(R.id.recommend_tab);
		recommendTab.setOnClickListener(clickListener);
		tabViews.add(recommendTab);

		View searchTab = findViewById(R.id.search_tab);
		searchTab.setOnClickListener(clickListener);
		tabViews.add(searchTab);

		View mineTab = findViewById(R.id.mine_tab);
		mineTab.setOnClickListener(clickListener);
		tabViews.add(mineTab);

		View mailTab = findViewById(R.id.mail_tab);
		mailTab.setOnClickListener(clickListener);
		tabViews.add(mailTab);

		selectTab(R.id.recommend_tab);
	}

	@Override
	public void onDataReceived(BaseFragment fragment) {
		currentFragment = fragment;
		// A null fragment still clears currentFragment but leaves the container as it was.
		if (fragment != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.main_tab_container, fragment);
			transaction.commit();
		}
	}

	@Override
	public void onPhotoPicked(String url, boolean remote) {
		if (currentFragment != null) {
			currentFragment.onRequestDone(url, remote);
		}
	}

	@Override
	public void onUploadComplete(List photos) {
		if (currentFragment != null) {
			currentFragment.onUploadComplete(photos);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		exitOnBack = true;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valnevo.miyuan.mail.notice");
		// The receiver is registered before initTabs and hears only the mail notice action.
		this.registerReceiver(noticeReceiver, intentFilter);
		initTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Creates the badge on the mail tab the first time, hidden. Callers rely on it being non-null
	 * afterwards.
	 */
	protected void showNoticeBadge() {
		if (unreadBadge == null) {
			View mailTab = findViewById(R.id.mail_tab);
			unreadBadge = new BadgeView(this, mailTab);
			unreadBadge.setBackgroundResource(R.drawable.alert_bg);
			unreadBadge.hide();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(noticeReceiver);
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		if (currentFragment != null) {
			currentFragment.onClick(v);
		}
	}

	public void selectTab(int tabId) {
		onDataReceived(createFragment(tabId));
		// Only the view whose id matches gets the selected background; resource 0 clears the
		// others.
		if (tabId > 0) {
			if (tabViews != null) {
				for (int i = 0; i < tabViews.size(); i++) {
					ImageView tabView = (ImageView) tabViews.get(i);
					if (tabView.getId() == tabId) {
						tabView.setBackgroundResource(R.drawable.tab_select);
					} else {
						tabView.setBackgroundResource(0);
					}
				}
			}
		}
	}

	public void refreshBadge() {
		showNoticeBadge();
		unreadBadge.hide();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so changes to the count made while away show up.
		refreshUnreadCount();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void refreshUnreadCount() {
		int unreadCount;
		showNoticeBadge();
		unreadCount = InboxManager.getInstance().getUnreadCount();
		// Counts are capped at 99: 150 shows "99", 7 shows "7", and 0 or less hides the badge.
		int label = 99;
		if (unreadCount <= 99) {
			label = unreadCount;
		}
		if (label > 0) {
			unreadBadge.setText(String.valueOf(label));
			unreadBadge.show();
		} else {
			unreadBadge.hide();
		}
	}
}
