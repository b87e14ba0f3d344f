/*
 * Parses saved search criteria from the first PartnerInfo element into one Criteria added with
 * addData. It splits the age and height text ranges into start and end numbers.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Criteria;

import org.w3c.dom.Element;

/**
 * 获取搜索选项返回
 */
public class ViewPartnerInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void createDataFromXML(Element root) {
		if (root == null)
			return;
		
		Element pi = (Element) root.getElementsByTagName("PartnerInfo").item(0);
		if (pi != null) {
			Criteria data = new Criteria();
			data.setLocationProvince(getContentStr(pi, "Province"));
			data.setLocationCity(getContentStr(pi, "City"));
			
			//处理年龄区间
			String tmp = getContentStr(pi, "Age");
			// The dash must come after at least one character; with no dash, or a leading one,
			// neither bound is set. Example: '20岁-30岁' gives 20 and 30. '20岁-' splits to one part
			// because split drops trailing empty strings, so both bounds become 20.
			if (tmp != null && tmp.indexOf("-") > 0) {
				String[] s = tmp.split("-");
				
				int start = Integer.parseInt(s[0].replace("岁", ""));
				int end = s.length > 1 ? Integer.parseInt(s[1].replace("岁", "")) : start;
				
				data.setAgeStart(start);
				data.setAgeEnd(end);
			}
			
			//处理身高区间
			tmp = getContentStr(pi, "Height");
			// Same rule as age, with a cm suffix removed: '160cm-175cm' gives 160 and 175.
			if (tmp != null && tmp.indexOf("-") > 0) {
				String[] s = tmp.split("-");
				
				int start = Integer.parseInt(s[0].replace("cm", ""));
				int end = s.length > 1 ? Integer.parseInt(s[1].replace("cm", "")) : start;
				
				data.setHeightStart(start);
				data.setHeightEnd(end);
			}
			
			data.setMarriage(getContentStr(pi, "HistoryMarriage"));
			data.setEducation(getContentStr(pi, "Education"));
			data.setIncome(getContentStr(pi, "Salary"));
			
			addData(data);
		}
	}
}
