package com.valnevo.miyuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter over the given list: each row inflates resourceId and shows the item's text in
 * android.R.id.text1; subclasses bind their own rows.
 */
public class BaseSimpleAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	protected List dataList;
	protected int resourceId;

	public BaseSimpleAdapter(Context context, int resourceId, List data) {
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
		this.dataList = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; false leaves attaching the
			// row to the list.
			convertView = inflater.inflate(resourceId, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		// A row layout without android.R.id.text1 is returned with no text set.
		if (text != null) {
			text.setText(String.valueOf(dataList.get(position)));
		}
		return convertView;
	}
}
