/*
 * Single-wheel list picker whose options and title depend on the dialog id. Education, house, car,
 * income and marriage come from string-array resources; industry and position come from
 * IndustryOptions. onReady preselects the entry matching the model's current value, reading
 * UserInfo for every id and Criteria only for education and income. createAdapter must run before
 * onReady, since options is filled there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.UserInfo;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class OptionWheelDialog extends BaseWheelDialog {
	/**
	 * Declared with the same name as BaseWheelDialog's adapter, so code in this class uses this
	 * ArrayWheelAdapter field.
	 */
	protected ArrayWheelAdapter adapter = null;
	protected String[] options;
	public OptionWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onReady() {
		BaseModel model = getModel();
		int index = 0;
		// Without a model or options, the wheel goes to item 0.
		if (model != null && options != null) {
			String value = null;
			int choice = getDialogId();
			if (model instanceof UserInfo) {
				UserInfo info = (UserInfo) model;
				if (choice == R.id.btnEducation) {
					value = info.getEducationStr();
				} else if (choice == R.id.btnHouse) {
					value = info.getHouseStr();
				}  else if (choice == R.id.btnCar) {
					value = info.getCarStr();
				} else if (choice == R.id.btnIncome) {
					value = info.getIncomeStr();
				} else if (choice == R.id.btnMarriage) {
					value = info.getMarriageStr();
				} else if (choice == R.id.btnIndustry) {
					value = info.getIndustry();
				} else if (choice == R.id.btnPosition) {
					value = info.getPosition();
				}
				
			} else if (model instanceof Criteria) {
				Criteria criteria = (Criteria) model;
				if (choice == R.id.btnEducation) {
					value = criteria.getEducationStr();
				} else if (choice == R.id.btnIncome) {
					value = criteria.getIncomeStr();
				}
			}
			// Compared case-insensitively against options; a null value leaves index at 0.
			if (value != null) {
				for (index = 0; index < options.length; index++) {
					if (options[index].equalsIgnoreCase(value)) {
						break;
					}
				}
			}	
		}
		wheelView.setCurrentItem(index);
	}

	@Override
	protected AbstractWheelTextAdapter createAdapter() {
		if (adapter == null) {
			int optionRes = getOptionsArrayRes();
			// Resource ids above 0 cover the five array-backed ids; industry and position return 0
			// and fall through to the else branch.
			if (optionRes > 0) {
				options = activity.getResources().getStringArray(optionRes);
			} else {
				int choice = this.getDialogId();
				if (choice == R.id.btnIndustry) {
					options = IndustryOptions.getIndustries();
				} else if (choice == R.id.btnPosition) {
					BaseModel model = this.getModel();
					if (model instanceof UserInfo) {
						// Positions depend on the user's industry, so a model that is not UserInfo
						// leaves options null and triggers the fallback below.
						options = IndustryOptions.getPositions(((UserInfo)model).getIndustry());
					}
					if (options == null || options.length == 0) {
						// Ensures the position wheel always has at least one entry.
						options = new String[]{"其他"};
					}
				}
			}
			// An id with no options list leaves adapter null, and null is returned.
			if (options != null) {
				adapter = new ArrayWheelAdapter(activity, options);
			}
		}
		return adapter;
	}

	protected int getOptionsArrayRes() {
		int res = 0;
		int choice = getDialogId();
		if (choice == R.id.btnEducation) {
			res = R.array.educations;
		} else if (choice == R.id.btnHouse) {
			res = R.array.house_options;
		}  else if (choice == R.id.btnCar) {
			res = R.array.car_options;
		} else if (choice == R.id.btnIncome) {
			res = R.array.income_options;
		} else if (choice == R.id.btnMarriage) {
			res = R.array.marriage_options;
		}
		return res;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = null;
		int titleId = 0;
		int choice = getDialogId();
		if (choice == R.id.btnEducation) {
			titleId = R.string.choice_educations;
		} else if (choice == R.id.btnHouse) {
			titleId = R.string.choice_house;
		} else if (choice == R.id.btnCar) {
			titleId = R.string.choice_car;
		} else if (choice == R.id.btnIncome) {
			titleId = R.string.choice_income;
		} else if (choice == R.id.btnMarriage) {
			titleId = R.string.choice_marriage;
		} else if (choice == R.id.btnIndustry) {
			titleId = R.string.choice_industry;
		} else if (choice == R.id.btnPosition) {
			titleId = R.string.choice_position;
		}		
		if (titleId > 0) {
			title = activity.getResources().getString(titleId);
		}
		// Called even when title is null, as it is for an unknown id.
		this.setTitle(title);
	}
	
}
