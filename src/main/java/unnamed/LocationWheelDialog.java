/*
 * Province-and-city picker on two wheels: the first wheel lists provinces and the second the
 * cities of the chosen province, both taken from AreaCodes. Moving the first wheel swaps in that
 * province's city list, and onReady preselects the province and city held by a Criteria or
 * UserInfo model. Unqualified wheelView and adapter are the second wheel's fields from
 * TwoWheelDialog; casting to BaseWheelDialog reaches the first wheel's fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.UserInfo;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class LocationWheelDialog extends TwoWheelDialog {
	
	protected String[] provinces;
	protected String[] cities;
	public LocationWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onWheelChanged(WheelView widget, int oldIndex, int newIndex) {
		// super updates selectedValue before it is used here to look up the cities.
		super.onWheelChanged(widget, oldIndex, newIndex);
		// reload the cities of the chosen province
		String [] array = AreaCodes.getCities(selectedValue);
		// Built from a local array, so the cities field keeps the list built in
		// createRangeAdapter.
		adapter = new ArrayWheelAdapter(activity, array);
		wheelView.setViewAdapter(adapter);
		// Cleared so getResult falls back to the first city of the new list if the second wheel is
		// not moved.
		selectedText = null;
		wheelView.setCurrentItem(0);
	}

	@Override
	protected void onReady() {
		BaseModel model = this.getModel();
		String province = null;
		String city = null;
		int index = 0;
		int subIndex = 0;
		// The second-wheel check holds this back until TwoWheelDialog.onCreate has created that
		// wheel.
		if (model != null && ((BaseWheelDialog) this).wheelView != null && wheelView != null) {			
			if (model instanceof Criteria) {
				Criteria info = (Criteria) model;
				province = info.getLocationProvince();
				city = info.getLocationCity();
			} else if (model instanceof UserInfo) {
				UserInfo info = (UserInfo) model;
				province = info.getLocation_province();
				city = info.getLocation_city();
			}
			// Case-insensitive linear search; with no match the index stays 0, so the first
			// province is shown. Example: a model province equal to provinces[4] gives index 4.
			if (province != null && provinces != null) {
				for (int i = 0; i < provinces.length; i++) {
					if (province.equalsIgnoreCase(provinces[i])) {
						index = i;
						break;
					}
				}
			}
			if (city != null && cities != null) {
				for (int i = 0; i < cities.length; i++) {
					if (city.equalsIgnoreCase(cities[i])) {
						subIndex = i;
						break;
					}
				}
			}
			((BaseWheelDialog) this).wheelView.setCurrentItem(index);
			// Set after the province, so that if setting the province reaches onWheelChanged and
			// resets the city wheel to item 0, the model's city still wins.
			wheelView.setCurrentItem(subIndex);
		}
	}

	@Override
	protected AbstractWheelTextAdapter createAdapter() {
		if (((BaseWheelDialog) this).adapter == null) {
			provinces = AreaCodes.getProvinces();
			if (provinces != null) {
				((BaseWheelDialog) this).adapter = new ArrayWheelAdapter(activity, provinces);
			}
		}
		return ((BaseWheelDialog) this).adapter;
	}

	@Override
	protected AbstractWheelTextAdapter createRangeAdapter() {
		if (adapter == null) {
			// A single blank entry is the fallback when there is no model or no province.
			cities = new String[]{" "};
			BaseModel model = this.getModel();
			if (model != null) {
				String province = null;
				if (model instanceof Criteria) {
					Criteria info = (Criteria) model;
					province = info.getLocationProvince();
					if (province != null) {
						cities = AreaCodes.getCities(province);
					}
					
				} else if (model instanceof UserInfo) {
					UserInfo info = (UserInfo) model;
					province = info.getLocation_province();
					if (province != null) {
						cities = AreaCodes.getCities(province);
					}
				}
				
			}
			adapter = new ArrayWheelAdapter(activity, cities);
		}
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after TwoWheelDialog.onCreate and replaces the title it set.
		this.setTitle(R.string.choice_location);
	}
	
	
}
