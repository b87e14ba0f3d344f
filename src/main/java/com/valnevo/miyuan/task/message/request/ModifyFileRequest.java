/*
 * Request that lists photo URLs in a ResultList body instead of model XML. setModifyType must come
 * before loadModelData, because m_type decides which photos are taken from the UserInfo.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.XmlUtils;

public class ModifyFileRequest extends BaseRequest {

	public static final int Upload = 1;
	public static final int Upload_Head = 3;
	private static final long serialVersionUID = 1L;

	private List m_photos;
	private int m_type = Upload;

	public ModifyFileRequest() {
	}

	@Override
	protected String getContentXML() {
		StringBuilder buf = new StringBuilder();
		buf.append(XmlUtils.openTag("ResultList"));
		buf.append("\n");
		if (m_photos != null && m_photos.size() > 0) {
			for (int i = 0; i < m_photos.size(); i++) {
				String photoUri = (String) m_photos.get(i);
				buf.append(XmlUtils.buildElement("PhotoUrl", photoUri));
				buf.append("\n");
			}
		}
		buf.append(XmlUtils.closeTag("ResultList")).append("\n");
		return buf.toString();
	}

	@Override
	public void loadModelData(BaseModel user) {
		if (user instanceof UserInfo) {
			List photos = null;
			UserInfo info = (UserInfo) user;
			// Upload_Head sends only the head photo and Upload sends the full photo list. Any
			// other type leaves the list null, which gives an empty ResultList.
			if (m_type == Upload_Head) {
				photos = new ArrayList();
				photos.add(info.getHeadPhoto());
			} else if (m_type == Upload) {
				photos = info.getPhotos();
			}
			setPhotos(photos);
		}
	}

	public void setModifyType(int type) {
		m_type = type;
		addMeta("ModifyType", type);
	}

	public void setPhotos(List photos) {
		m_photos = photos;
	}

}
