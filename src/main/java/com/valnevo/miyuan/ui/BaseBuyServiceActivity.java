/*
 * Base screen for buying a paid plan. onCreate calls loadPrices, a hook that subclasses fill in,
 * and a successful response to request type 65 copies its PriceInfo list into priceList.
 * bindPrices then fills up to three fixed rows for month, season and year. A type 65 failure with
 * result code 1001 replaces the price rows with the empty view, and its retry calls loadPrices
 * again. Taps on the three plan buttons go to the selectPackage hook with 1, 2 or 3.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.PriceInfo;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ViewPrivilegeCfgResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsUtil;

public class BaseBuyServiceActivity extends BaseTaskActivity {

	/**
	 * Plans from the last type 65 response, in server order; index 0 fills the month row, 1 the
	 * season row and 2 the year row.
	 */
	protected List priceList;
	protected View priceContainer;
	
	protected void loadPrices() {
		
	}
	
	protected void bindPrices() {
		if (priceList != null && priceList.size() > 0) {
			TextView title = (TextView)findViewById(R.id.title_text);
			// The screen title is removed from each plan name; for example, with the title "VIP"
			// the name "VIP Month" shows as " Month".
			String titlePrefix = (String) title.getText();
			// Entries after the third are ignored, because only three rows exist.
			for (int i = 0; i < priceList.size() && i < 3; i++) {
				View planTitle, unitPrice, currentPrice, note;
				PriceInfo priceInfo = (PriceInfo) priceList.get(i);

				if (i == 0) {
					planTitle = findViewById(R.id.month_price_title);
					unitPrice = findViewById(R.id.month_unit_price);
					currentPrice = findViewById(R.id.month_current_price);
					note = findViewById(R.id.month_price_sale);
				} else if (i == 1) {
					planTitle = findViewById(R.id.season_price_title);
					unitPrice = findViewById(R.id.season_unit_price);
					currentPrice = findViewById(R.id.season_current_price);
					note = findViewById(R.id.season_price_sale);
				} else if (i == 2) {
					planTitle = findViewById(R.id.year_price_title);
					unitPrice = findViewById(R.id.year_unit_price);
					currentPrice = findViewById(R.id.year_current_price);
					note = findViewById(R.id.year_price_sale);
				} else {
					planTitle = null;
					unitPrice = null;
					currentPrice = null;
					note = null;
				}
				if (planTitle != null)
					((TextView)planTitle).setText(priceInfo.name.replace(titlePrefix, ""));
				if (unitPrice != null)
					((TextView)unitPrice).setText(priceInfo.unitPrice);
				// The present price is shown with the yuan unit appended.
				if (currentPrice != null)
					((TextView)currentPrice).setText(priceInfo.presentPrice + "元");
				if (note != null) {
					if (priceInfo.giveMemo != null && priceInfo.giveMemo.length() > 0) {
						((TextView)note).setText(priceInfo.giveMemo);
						note.setVisibility(View.VISIBLE);
					} else {
						// INVISIBLE rather than GONE keeps the row layout the same whether or not
						// a memo exists.
						note.setVisibility(View.INVISIBLE);
					}
				}
			}
			// The container becomes visible only after at least one entry was bound; a null or
			// empty list leaves it as it was.
			if (priceContainer == null)
				priceContainer = findViewById(R.id.price_list_container);
			if (priceContainer != null) {
				priceContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	protected void selectPackage(int index) {
		
	}
	
	@Override
	public void onRequestSuccess(int requestType, BaseResponse response) {
		super.onRequestSuccess(requestType, response);
		
		if (requestType == 65) {
			ViewPrivilegeCfgResponse dataResponse = (ViewPrivilegeCfgResponse)response;
			List allInfo = dataResponse.getAllData();
			if (allInfo != null && allInfo.size() > 0) {
				// The list is reused and cleared, so a retry replaces the earlier plans instead of
				// appending to them.
				if (priceList == null) {
					priceList = new ArrayList();
				} else {
					priceList.clear();
				}
				for (int i = 0; i < allInfo.size(); i++) {
					PriceInfo priceInfo = (PriceInfo)allInfo.get(i);
					priceList.add(priceInfo);
				}
				bindPrices();
			}
		}
	}

	@Override
	public void onRequestFailed(int requestType, BaseResponse response) {
		super.onRequestFailed(requestType, response);
		
		if (requestType == 65) {
			// Only code 1001 shows the empty view here; the superclass has already shown its
			// network toast for this code.
			if (response.getResultCode() == 1001) {
				showEmptyView();
			}
		}
	}

	@Override
	public void onRetry() {
		loadPrices();
	}
	
	@Override
	public void showEmptyView() {
		// The price rows are hidden before the superclass shows the empty view, so the two never
		// show together.
		if (priceContainer == null)
			priceContainer = findViewById(R.id.price_list_container);
		if (priceContainer != null) {
			priceContainer.setVisibility(View.INVISIBLE);
		}
		super.showEmptyView();
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		// Plan numbers passed to selectPackage start at 1, while priceList starts at 0.
		case R.id.month_price_button:
			selectPackage(1);
			break;
			
		case R.id.season_price_button:
			selectPackage(2);
			break;
			
		case R.id.year_price_button:
			selectPackage(3);
			break;
			
		case R.id.title_back_view:
			finish();
			break;
			
		default:
			super.onClick(v);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPrices();
	}
}
