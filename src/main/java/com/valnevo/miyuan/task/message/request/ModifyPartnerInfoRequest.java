/*
 * Turns a Criteria into seven header entries, one per criterion. A text criterion that is null or
 * equals 不限 (compared ignoring case) is sent as an empty string. A marriage value of zero or less
 * is also sent empty, so every entry is always present.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;

public class ModifyPartnerInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ModifyPartnerInfoRequest() {
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof Criteria) {
			Criteria cr = (Criteria) data;
			// Example: a province of null or 不限 gives <Province></Province>, while any other
			// province string is sent as it is.
			if (cr.getLocationProvince() != null && !"不限".equalsIgnoreCase(cr.getLocationProvince())) {
				addMeta("Province", cr.getLocationProvince());
			} else {
				addMeta("Province", "");
			}

			if (cr.getLocationCity() != null && !"不限".equalsIgnoreCase(cr.getLocationCity())) {
				addMeta("Area", cr.getLocationCity());
			} else {
				addMeta("Area", "");
			}

			if (cr.getAgeRangeStr() != null && !"不限".equalsIgnoreCase(cr.getAgeRangeStr())) {
				addMeta("Age", cr.getAgeRangeStr());
			} else {
				addMeta("Age", "");
			}

			// Marriage is numeric, so the test is on its value: 0 gives an empty element and 2
			// gives <MarriageHistory>2</MarriageHistory>.
			if (cr.getMarriage() <= 0) {
				addMeta("MarriageHistory", "");
			} else {
				addMeta("MarriageHistory", cr.getMarriage());
			}

			if (cr.getEducationStr() != null && !"不限".equalsIgnoreCase(cr.getEducationStr())) {
				addMeta("Education", cr.getEducationStr());
			} else {
				addMeta("Education", "");
			}

			if (cr.getHeightRangeStr() != null && !"不限".equalsIgnoreCase(cr.getHeightRangeStr())) {
				addMeta("Height", cr.getHeightRangeStr());
			} else {
				addMeta("Height", "");
			}

			if (cr.getIncomeStr() != null && !"不限".equalsIgnoreCase(cr.getIncomeStr())) {
				addMeta("Salary", cr.getIncomeStr());
			} else {
				addMeta("Salary", "");
			}
		}
	}
}
