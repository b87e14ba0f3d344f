/*
 * A full-screen pager over the photo urls in the intent. onCreate reads the extras and then wires
 * up the pager adapter, the page listener and the touch listener; these helpers read the
 * activity's state through its static accessors. When request 44 succeeds, removeCurrentPhoto
 * moves the url on the current page into deletedUrls and refreshes the pager, and it closes the
 * gallery when no photos are left. finish always returns RESULT_OK with the deleted urls, which
 * may be an empty list. The static photoCount is kept equal to the list size.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsUtil;
import unnamed.BaseMessageDialog;
import unnamed.GalleryPageListener;
import unnamed.GalleryTouchListener;
import unnamed.PhotoDeleteListener;
import unnamed.PhotoPagerAdapter;

/**
 * 照片浏览: pages through the urls in the "photos" extra. With "editable" the current photo can be
 * deleted; the deleted urls go back to the caller as "photos_deleted".
 */
public class PhotoGalleryActivity extends BaseTaskActivity {

	/**
	 * Static, because the pager adapter and the page listener read it without an instance.
	 */
	private static int photoCount = 0;
	/**
	 * Null when the intent has no "photos" extra; photoCount is then 0.
	 */
	private ArrayList<String> photoUrls;
	/**
	 * Holds urls in the order they were deleted, and finish returns it.
	 */
	private ArrayList<String> deletedUrls = new ArrayList<String>();
	private boolean editable = false;

	private ViewPager pager;
	private View pageView;
	private TextView pageIndicator;
	private View deleteButton;
	private PhotoPagerAdapter adapter;
	private GalleryPageListener pageListener;
	private PhotoDeleteListener deleteListener;
	private BaseMessageDialog confirmDialog;

	/**
	 * Static accessors that let the helper classes read and set this activity's private fields.
	 */
	public static int getPhotoCount() {
		return photoCount;
	}

	public static List getPhotoUrls(PhotoGalleryActivity activity) {
		return activity.photoUrls;
	}

	public static boolean isDeletable(PhotoGalleryActivity activity) {
		return activity.editable;
	}

	public static View getDeleteButton(PhotoGalleryActivity activity) {
		return activity.deleteButton;
	}

	public static PhotoDeleteListener getDeleteListener(PhotoGalleryActivity activity) {
		return activity.deleteListener;
	}

	public static void setDeleteListener(PhotoGalleryActivity activity, PhotoDeleteListener listener) {
		activity.deleteListener = listener;
	}

	/**
	 * Null unless the gallery is editable.
	 */
	public static BaseMessageDialog getConfirmDialog(PhotoGalleryActivity activity) {
		return activity.confirmDialog;
	}

	public static ViewPager getPager(PhotoGalleryActivity activity) {
		return activity.pager;
	}

	public static View getPageView(PhotoGalleryActivity activity) {
		return activity.pageView;
	}

	public static TextView getPageIndicator(PhotoGalleryActivity activity) {
		return activity.pageIndicator;
	}

	/**
	 * Drops the photo on the current page and records its url as deleted; the last one closes the
	 * gallery.
	 */
	public void removeCurrentPhoto() {
		// remove(int) returns the removed url: with [a, b, c] on page 1, b is recorded and [a, c]
		// is left.
		deletedUrls.add(photoUrls.remove(pager.getCurrentItem()));
		// Updated before the adapter is told about the change, because the adapter reads the count
		// through getPhotoCount.
		photoCount = photoUrls.size();
		if (photoCount == 0) {
			finish();
		} else {
			adapter.notifyDataSetChanged();
			// Runs the page listener again for the page the pager now shows, so the indicator and
			// controls match the shorter list.
			pageListener.onPageSelected(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);
		// Only response 44 removes a photo; the other request ids are left to the superclass.
		if (reqId == 44) {
			removeCurrentPhoto();
		}
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		// Both the back button and the last deletion go through this override, so the caller
		// always gets the deleted list.
		Intent data = new Intent();
		data.putStringArrayListExtra("photos_deleted", deletedUrls);
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		photoUrls = getIntent().getStringArrayListExtra("photos");
		// A missing list counts as zero photos.
		photoCount = photoUrls != null ? photoUrls.size() : 0;
		editable = getIntent().getBooleanExtra("editable", false);
		if (editable) {
			// The confirm dialog exists only in editable mode; getConfirmDialog returns null
			// otherwise.
			confirmDialog = new BaseMessageDialog(this, 0, R.string.confirm_delete);
		}

		deleteButton = findViewById(R.id.btnDelete);
		pageIndicator = (TextView) findViewById(R.id.txtTitle);
		pageView = findViewById(R.id.view_pager_container);
		pager = (ViewPager) findViewById(R.id.view_pager);

		// Created after the views are looked up, because the adapter and listeners get the
		// activity and read its fields through the accessors.
		adapter = new PhotoPagerAdapter(this);
		pager.setAdapter(adapter);
		pageListener = new GalleryPageListener(this);
		pager.setOnPageChangeListener(pageListener);
		pageView.setOnTouchListener(new GalleryTouchListener(this));
		// onPageSelected is not called for the first page
		pageListener.onPageSelected(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhotoGalleryActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhotoGalleryActivity");
		MobclickAgent.onResume(this);
	}
}
