/*
 * Parses the price list. After the base class handles the root, every PrilivegeInfo element
 * becomes one PriceInfo, added in document order.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.PriceInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取订购标准返回
 */
public class ViewPrivilegeCfgResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void createDataFromXML(Element root) {
		// Called before the null check, so the base class also receives a null root.
		super.createDataFromXML(root);
		if (root == null)
			return;
		
		NodeList infoList = root.getElementsByTagName("PrilivegeInfo");
		if (infoList != null && infoList.getLength() > 0) {
			for (int i = 0; i < infoList.getLength(); i++) {
				Element ele = (Element) infoList.item(i);
				PriceInfo info = new PriceInfo();
				
				// UnitPrice is kept as text, while PresentPrice is read as a double and HisPrice
				// as an int.
				info.id = getContentInt(ele, "ID");
				info.name = getContentStr(ele, "Name");
				info.type = getContentInt(ele, "Type");
				info.unitPrice = getContentStr(ele, "UnitPrice");
				info.presentPrice = getContentDouble(ele, "PresentPrice");
				info.HisPrice = getContentInt(ele, "HisPrice");
				info.giveMemo = getContentStr(ele, "GiveMemo");
				
				addData(info);
			}
		}
	}
}
