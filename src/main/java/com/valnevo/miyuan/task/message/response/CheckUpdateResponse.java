/*
 * Parses an update-check reply by reading the version number, version name, notes and URL straight
 * from child elements of the root.
 */
package com.valnevo.miyuan.task.message.response;

import org.w3c.dom.Element;

public class CheckUpdateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private int m_version;
	private String m_versionName;
	private String m_updateNotes;
	private String m_url;

	public CheckUpdateResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			Element elementUpdateInfo = rootElement;
			// If the Version text is null or empty, getContentInt returns -1, so m_version ends up
			// as -1 rather than 0.
			m_version = getContentInt(elementUpdateInfo, "Version");
			m_versionName = getContentStr(elementUpdateInfo, "VersionName");
			m_updateNotes = getContentStr(elementUpdateInfo, "UpdateNotes");
			m_url = getContentStr(elementUpdateInfo, "Url");
		}
	}

	public String getUpdateNotes() {
		return m_updateNotes;
	}

	public String getUrl() {
		return m_url;
	}

	public int getVersion() {
		return m_version;
	}

	public String getVersionName() {
		return m_versionName;
	}
}
