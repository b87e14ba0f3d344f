/*
 * Lists photos. After the base class handles the root, each Photo element becomes a Photo with its
 * PhotoId and Url, added in document order.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Photo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ViewPhotoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void createDataFromXML(Element root) {
		// Runs before the null check, so the base class also receives a null root.
		super.createDataFromXML(root);
		if (root == null)
			return;
		
		NodeList photoList = root.getElementsByTagName("Photo");
		if (photoList != null && photoList.getLength() > 0) {
			for (int i = 0; i < photoList.getLength(); i++) {
				Photo data = new Photo();
				
				Element ele = (Element) photoList.item(i);
				data.id = getContentInt(ele, "PhotoId");
				data.url = getContentStr(ele, "Url");
				
				addData(data);
			}
		}
	}
}
