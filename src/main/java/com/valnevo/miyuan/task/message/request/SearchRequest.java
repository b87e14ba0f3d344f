/*
 * Search request whose paging is kept in static fields shared by all instances. Each construction
 * sends the current start as NPos and 10 as ICount, then advances the start by 10; clearIndex
 * returns it to 0. The criteria from loadModelData are written as a Search body element.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;

import unnamed.XmlUtils;

public class SearchRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private static int m_start = 0;
	private static int m_count = 10;

	public static void clearIndex() {
		m_start = 0;
	}

	private Criteria m_cr;

	public SearchRequest() {
	}

	@Override
	protected String getContentXML() {
		StringBuilder buf = new StringBuilder();
		buf.append(XmlUtils.buildFullElement("Search", "ityp", "1", null, false));
		buf.append("\n");
		// m_cr is set only when loadModelData receives a Criteria. That call must come before
		// toXML, or this line throws NullPointerException.
		if ("不限".equalsIgnoreCase(m_cr.getAgeRangeStr())) {
			buf.append(XmlUtils.buildElement("Age", ""));
		} else {
			buf.append(XmlUtils.buildElement("Age", m_cr.getAgeRangeStr()));
		}
		buf.append("\n");
		buf.append(XmlUtils.buildElement("Province", m_cr.getLocationProvince()));
		buf.append("\n");
		buf.append(XmlUtils.buildElement("City", m_cr.getLocationCity()));
		buf.append("\n");

		// Education and Salary are decided by their numeric value: 0 or less gives an empty
		// element, otherwise the text form is sent.
		if (m_cr.getEducation() > 0) {
			buf.append(XmlUtils.buildElement("Education", String.valueOf(m_cr.getEducationStr())));
		} else {
			buf.append(XmlUtils.buildElement("Education", ""));
		}
		buf.append("\n");
		// HistoryMarriage is always sent empty.
		buf.append(XmlUtils.buildElement("HistoryMarriage", ""));
		buf.append("\n");

		if ("不限".equalsIgnoreCase(m_cr.getHeightRangeStr())) {
			buf.append(XmlUtils.buildElement("Height", ""));
		} else {
			buf.append(XmlUtils.buildElement("Height", m_cr.getHeightRangeStr()));
		}
		buf.append("\n");
		if (m_cr.getIncome() > 0) {
			buf.append(XmlUtils.buildElement("Salary", m_cr.getIncomeStr()));
		} else {
			buf.append(XmlUtils.buildElement("Salary", ""));
		}
		buf.append("\n").append(XmlUtils.closeTag("Search")).append("\n");
		return buf.toString();
	}

	@Override
	protected void initMeta() {
		super.initMeta();
		addMeta("NPos", m_start);
		addMeta("ICount", m_count);
		// Example: after clearIndex, three new requests send NPos 0, 10 and 20.
		m_start += m_count;
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof Criteria) {
			m_cr = (Criteria) data;
		}
	}

}
