/*
 * Edits the partner criteria. loadCriteria reads them from the local repository; if none exist, it
 * shows defaults and fetches the server copy with request 60. Each row opens a wheel picker bound
 * to the shared criteria object. onResult writes the picked values into that object and sets
 * modified. save() persists locally and uploads with request 61 only when modified is set;
 * otherwise it just closes. A successful upload clears the flag and closes the screen.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.task.message.request.ModifyPartnerInfoRequest;
import com.valnevo.miyuan.task.message.request.ViewPartnerInfoRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ViewPartnerInfoResponse;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.CriteriaDialog;
import unnamed.LocationResultListener;
import unnamed.LocationWheelDialog;
import unnamed.OnDialogResultListener;
import unnamed.OptionWheelDialog;
import unnamed.RangeWheelDialog;
import unnamed.ToastUtil;
import unnamed.UserRepository;

/**
 * 我的征婚条件
 */
public class MyCriteriaActivity extends BaseTaskActivity implements
		View.OnClickListener, OnDialogResultListener, LocationResultListener {
	
	private TextView ageText;
	private TextView locationText;
	private TextView educationText;
	private TextView marriageText;
	private TextView heightText;
	private TextView incomeText;
	
	private Criteria criteria;
	
	/**
	 * Set by onResult and cleared when request 61 succeeds. It decides whether save() uploads or
	 * just closes.
	 */
	private boolean modified = false;
	
	protected CriteriaDialog pickerDialog;
	
	/**
	 * The dialog type follows the button id: a range wheel for age and height, a location wheel
	 * for location, an option wheel for education, marriage and income. A new dialog is built on
	 * each call, and the same id comes back to onResult.
	 */
	private void showPicker(int type) {
		if (type == R.id.btnCriteriaAge || type == R.id.btnCriteriaHeight) {
			pickerDialog = new RangeWheelDialog(this, type);
		} else if (type == R.id.btnCriteriaLocation) {
			pickerDialog = new LocationWheelDialog(this, type);
		} else if (type == R.id.btnEducation || type == R.id.btnMarriage
				|| type == R.id.btnIncome) {
			pickerDialog = new OptionWheelDialog(this, type);
		}
		
		pickerDialog.addListener(this);
		pickerDialog.setModel(this.criteria);
		pickerDialog.show();
	}
	
	protected void save() {
		if (modified) {
			// 保存到本地，再同步远程服务器
			UserRepository.saveCriteria(this.criteria);
			ModifyPartnerInfoRequest request = new ModifyPartnerInfoRequest();
			request.loadModelData(this.criteria);
			this.sendRequest(61, null, request);
		} else {
			finish();
		}
	}

	@Override
	public void onResult(int id, boolean ok, Object[] result) {
		// Results arrive as strings. The range cases parse result[0] and result[1], so {"25","30"}
		// sets the age range to 25 through 30.
		if (ok && result != null && result.length > 0) {
			int fromAge;
			int toAge;
	
			switch (id) {
			case R.id.btnCriteriaAge:
				fromAge = Integer.parseInt((String) result[0]);
				toAge = Integer.parseInt((String) result[1]);
	
				this.criteria.setAgeStart(fromAge);
				this.criteria.setAgeEnd(toAge);
				break;
			case R.id.btnCriteriaLocation:
				String province = (String) result[0];
				String city = (String) result[1];
	
				this.criteria.setLocationProvince(province);
				this.criteria.setLocationCity(city);
				break;
			case R.id.btnEducation:
				String education = (String) result[0];
	
				this.criteria.setEducation(education);
				break;
			case R.id.btnMarriage:
				String marriage = (String) result[0];
	
				this.criteria.setMarriage(marriage);
				break;
			case R.id.btnCriteriaHeight:
				int fromHeight = Integer.parseInt((String) result[0]);
				int toHeight = Integer.parseInt((String) result[1]);
	
				this.criteria.setHeightStart(fromHeight);
				this.criteria.setHeightEnd(toHeight);
				break;
			case R.id.btnIncome:
				String income = (String) result[0];
	
				this.criteria.setIncome(income);
				break;
			}

			// Any ok result with entries marks the criteria modified, whichever id it carries.
			this.modified = true;
			showCriteria(this.criteria);
		}
	}

	@Override
	public void onLocationResult(LocationResult result) {
		// This path does not set modified, so save() uploads a location-only change only if a
		// picker result has also set the flag.
		this.criteria.setLocationProvince(result.province);
		this.criteria.setLocationCity(result.city);
		showCriteria(this.criteria);
	}
	
	protected void showCriteria(Criteria item) {
		if (item != null) {
			ageText.setText(item.getAgeRangeStr());
			// Province and city are joined with no separator.
			locationText.setText(item.getLocationProvince()
					+ item.getLocationCity());
			educationText.setText(item.getEducationStr());
			marriageText.setText(item.getMarriageStr());
			heightText.setText(item.getHeightRangeStr());
			incomeText.setText(item.getIncomeStr());
		}
	}
	
	protected void loadCriteria() {
		Account account = AppSession.getInstance().getAccount();
		// Assumes the session has an account.
		criteria = UserRepository.getCriteria(account.getUserID());
		
		if (criteria == null) {
			criteria = UserRepository.buildDefaultCriteria(account.getUserID());
			
			// The defaults are shown at once and replaced if request 60 returns a Criteria.
			this.sendRequest(60,
					ViewPartnerInfoResponse.class, new ViewPartnerInfoRequest());
		}
		
		showCriteria(criteria);
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);

		if (reqId == 60) {
			BaseModel data = ((ViewPartnerInfoResponse) response).getData();

			if (data instanceof Criteria) {
				Criteria crt = (Criteria) data;
				// The server copy takes the user id of the locally built criteria. It replaces the
				// field, but it is not written to the repository here.
				crt.setUserID(this.criteria.getUserID());
				
				this.criteria = crt;
				
				showCriteria(this.criteria);
			}
		} else if (reqId == 61) {
			// The local copy was already saved in save(), so only the flag and the UI change here.
			this.modified = false;
			ToastUtil.show(this, 2131165236);
			finish();
		}
	}
	
	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);
		
		if (reqId == 61) {
			ToastUtil.show(this, 2131165333);
		}
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		int id = v.getId();

		switch (id) {
		// Each row id maps to a picker id, which also serves as the request id seen in onResult.
		case R.id.my_age:
			showPicker(R.id.btnCriteriaAge);
			break;
		case R.id.my_location:
			showPicker(R.id.btnCriteriaLocation);
			break;
		case R.id.my_education:
			showPicker(R.id.btnEducation);
			break;
		case R.id.my_marriage:
			showPicker(R.id.btnMarriage);
			break;
		case R.id.my_height:
			showPicker(R.id.btnCriteriaHeight);
			break;
		case R.id.my_income:
			showPicker(R.id.btnIncome);
			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903056);
		
		setTitleText(2131165217);
		
		ageText = (TextView) findViewById(2131034254);
		locationText = (TextView) findViewById(2131034255);
		educationText = (TextView) findViewById(2131034256);
		marriageText = (TextView) findViewById(2131034257);
		heightText = (TextView) findViewById(2131034258);
		incomeText = (TextView) findViewById(2131034336);
		
		// Runs after the text views are found, because showCriteria writes to all of them.
		loadCriteria();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCriteriaActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCriteriaActivity");
		MobclickAgent.onResume(this);
	}
}
