/*
 * Builds an outgoing XML message from an ordered list of name/value header entries and a list of
 * model objects. The constructor runs initMeta, which sets MSGID and SystemTime through addMeta.
 * Subclasses then add more entries and data. toXML wraps getHeaderXML (one escaped element per
 * entry) and getContentXML (each model's own toXML) in a root element named after the runtime
 * class. It caches the result, so every change must happen before the first toXML or toString
 * call.
 */
package com.valnevo.miyuan.task.message;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.utils.NameValuePair;
import com.valnevo.miyuan.xml.AbstractXMLSerializable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import unnamed.PhoneUtil;
import unnamed.UserRepository;

public class BaseMessage extends AbstractXMLSerializable {
	public static final String TAG = "BaseMessage";
	private static final long serialVersionUID = 1L;

	/**
	 * Ordered NameValuePair entries; addMeta keeps names unique, ignoring case.
	 */
	protected List meta;
	protected String msgID;
	protected String systemTime;
	protected List data;
	protected int taskID;
	protected String uuid;
	protected Element m_docElement;
	protected String m_rawMsg;

	/**
	 * Cached output of toXML; once it is set, later changes to meta or data no longer show in the
	 * output.
	 */
	protected String m_xml = null;

	/**
	 * initMeta can be overridden and runs here, before a subclass's own field initialisers, so
	 * overrides can rely only on static state and superclass fields.
	 */
	public BaseMessage() {
		initMeta();
	}

	/**
	 * Null is ignored, and a model already in the list (by equals) is not added twice. Only a
	 * newly added UserInfo is passed to UserRepository.cacheUserInfo.
	 */
	public void addData(BaseModel data) {
		if (data == null)
			return;
		if (this.data == null) {
			this.data = new ArrayList();
		}
		if (!this.data.contains(data)) {
			this.data.add(data);
			if (data instanceof UserInfo) {
				UserInfo u = (UserInfo) data;
				UserRepository.cacheUserInfo(u);
			}
		}
	}

	/**
	 * A null key is ignored and a null value is stored as "0". An entry with the same name,
	 * compared ignoring case, is removed and the new one appended, so replacing MSGID moves it to
	 * the end of the header.
	 */
	public void addMeta(String key, Object value) {
		if (key == null)
			return;
		if (value == null)
			value = "0";
		if (this.meta == null) {
			this.meta = new ArrayList();
		} else {
			for (int nIndex = 0; nIndex < meta.size(); nIndex++) {
				NameValuePair pair = (NameValuePair) meta.get(nIndex);
				if (pair.getName().equalsIgnoreCase(key)) {
					meta.remove(nIndex);// remove the same meta tag
					break;
				}
			}
		}

		NameValuePair pair = new NameValuePair(key, value);
		meta.add(pair);
	}

	public void fromXML(String xml) {
		m_rawMsg = xml;
		super.fromXML(xml);
	}

	/**
	 * Only keeps the element; nothing is parsed into fields here.
	 */
	public void fromXML(Element docElement) {
		m_docElement = docElement;
	}

	public List getAllData() {
		return data;
	}

	protected String getContentXML() {
		StringBuilder buf = new StringBuilder();
		if (data != null) {
			for (int nIndex = 0; nIndex < data.size(); nIndex++) {
				BaseModel m = (BaseModel) data.get(nIndex);
				buf.append(m.toXML());
			}
		}
		return buf.toString();
	}

	public BaseModel getData() {
		if (data != null && data.size() > 0) {
			return (BaseModel) data.get(0);
		}
		return null;
	}

	/**
	 * Each entry becomes <name>value</name> plus a newline, in list order.
	 */
	protected String getHeaderXML() {
		StringBuilder buf = new StringBuilder();
		if (meta != null && meta.size() > 0) {
			for (int nIndex = 0; nIndex < meta.size(); nIndex++) {
				NameValuePair pair = (NameValuePair) meta.get(nIndex);
				String xml = getXML(pair.getName(), pair.getValueString());
				buf.append(xml);
				buf.append("\n");
			}
		}
		return buf.toString();
	}

	public String getMsgID() {
		return msgID;
	}

	public String getRawMsg() {
		return m_rawMsg;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public int getTaskID() {
		return taskID;
	}

	/**
	 * get nodeName/value for xml
	 */
	protected String getXML(String nodeName, String value) {
		// A null name gives null; a null value appears as the text null because string
		// concatenation is used.
		if (nodeName != null) {
			return "<" + nodeName + ">" + escapeText(value) + "</" + nodeName + ">";
		}
		return null;
	}

	/**
	 * Escapes the five XML special characters, e.g. a<b becomes a&lt;b; null stays null.
	 */
	private static String escapeText(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&apos;");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	protected void initMeta() {
		setMsgID(PhoneUtil.randomUuid());
		setSystemTime(PhoneUtil.currentTimestamp());
	}

	public void removeMeta(String key) {
		if (key == null)
			return;

		if (meta != null && meta.size() > 0) {
			for (int nIndex = 0; nIndex < meta.size(); nIndex++) {
				NameValuePair pair = (NameValuePair) meta.get(nIndex);
				if (pair.getName().equalsIgnoreCase(key)) {
					meta.remove(nIndex);
					break;
				}
			}
		}
	}

	public void setAllData(List data) {
		this.data = data;
	}

	/**
	 * Leaves the list holding only this model, while null leaves it unchanged. Unlike addData, no
	 * UserInfo is cached.
	 */
	public void setData(BaseModel data) {
		if (data == null)
			return;

		if (this.data == null) {
			this.data = new ArrayList();
		} else {
			this.data.clear();
		}
		this.data.add(data);
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
		addMeta("MSGID", msgID);
	}

	public void setRawMsg(String rawMsg) {
		m_rawMsg = rawMsg;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
		addMeta("SystemTime", systemTime);
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public String toString() {
		return toXML();
	}

	public String toXML() {

		// Built once. The root tag comes from getSimpleName, so a LogoutRequest produces
		// <LogoutRequest> ... </LogoutRequest>.
		if (m_xml == null) {
			String classname = getClass().getSimpleName();
			final String BEGIN_TAG = "<" + classname + ">";
			String header = getHeaderXML();
			String body = getContentXML();
			String end = "</" + classname + ">";
			StringBuilder xml = new StringBuilder();
			xml.append(BEGIN_TAG);
			xml.append("\n");
			xml.append(header);
			xml.append(body);
			xml.append(end);
			m_xml = xml.toString();
		}

		return m_xml;
	}
}
