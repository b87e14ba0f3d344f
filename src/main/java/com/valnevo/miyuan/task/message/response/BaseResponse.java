/*
 * Base class for server replies parsed from an XML DOM element. fromXML first hands the root to
 * BaseMessage, then createMetaFromXML reads each tag listed in metaTags and records the result
 * code, result message, message ID and system time, and finally createDataFromXML, which does
 * nothing here, lets subclasses pull out their payload. The getContent and getAttr helpers read a
 * child element's text or attribute and convert it, falling back to false or -1 when the parent,
 * the name or the value is null or empty.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.task.message.BaseMessage;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import unnamed.XmlUtils;

public class BaseResponse extends BaseMessage {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays -1 until a ResultCode tag is parsed, so a reply whose code was never read is not
	 * counted as a success by isSuccess.
	 */
	protected int resultCode = -1; // 错误码
	protected String resultMsg; // 服务器错误信息
	/**
	 * Tag names read by createMetaFromXML. The list is filled from the constructor, so an override
	 * of initMetaTags runs before any subclass field initialisers.
	 */
	protected List metaTags;

	public BaseResponse() {
		super();
		initMetaTags();
	}

	protected void createDataFromXML(Element element) {
	}

	protected void createMetaFromXML(Element element) {
		if (element != null && metaTags != null && metaTags.size() > 0) {
			for (int i = 0; i < metaTags.size(); i++) {
				String metaTag = (String) metaTags.get(i);
				// Values are read from m_docElement rather than from the element argument; the
				// argument only decides whether the loop runs at all.
				String metaValue = getContentStr(m_docElement, metaTag);
				if ("ResultCode".equalsIgnoreCase(metaTag)) {
					// A ResultCode value that is missing or not an integer makes parseInt throw
					// NumberFormatException, which stops the rest of the parse.
					resultCode = Integer.parseInt(metaValue);
				} else if ("ResultMsg".equalsIgnoreCase(metaTag)) {
					resultMsg = metaValue;
				} else if ("MSGID".equalsIgnoreCase(metaTag)) {
					msgID = metaValue;
				} else if ("SystemTime".equalsIgnoreCase(metaTag)) {
					systemTime = metaValue;
				}
				// Every tag, including the four handled above, is also stored as generic metadata.
				addMeta(metaTag, metaValue);
			}
		}
	}
	
	protected boolean getAttrBool(Element parentElement,String nodeName,String attrName){
		if(parentElement != null && nodeName != null){
			String value = getAttrStr(parentElement, nodeName, attrName);
			if(value != null && value.length() > 0){
				return Boolean.parseBoolean(value);
			}
		}
		return false;
	}
	
	protected double getAttrDouble(Element parentElement,String nodeName,String attrName){
		if(parentElement != null && nodeName != null){
			String value = getAttrStr(parentElement, nodeName, attrName);
			if(value != null && value.length() > 0){
				return Double.parseDouble(value);
			}
		}
		// Returns -1 when the parent, the node name or the value is absent or empty, while a
		// non-numeric value throws NumberFormatException.
		return -1;
	}
	
	protected int getAttrInt(Element parentElement,String nodeName,String attrName){
		if(parentElement != null && nodeName != null){
			String value = getAttrStr(parentElement, nodeName, attrName);
			if(value != null && value.length() > 0){
				return Integer.parseInt(value);
			}
		}
		return -1;
	}
	
	protected String getAttrStr(Element parentElement,String nodeName,String attrName){
		String retVal = null;
		if(parentElement != null && nodeName != null && attrName != null){
			retVal = XmlUtils.getElementAttr(parentElement, nodeName, attrName);
		}
		return retVal;
	}
	
	protected boolean getContentBool(Element parentElement,String nodeName){
		if(parentElement != null && nodeName != null){
			String value = getContentStr(parentElement, nodeName);
			if(value != null && value.length() > 0){
				return Boolean.parseBoolean(value);
			}
		}
		return false;
	}
	
	protected double getContentDouble(Element parentElement,String nodeName){
		if(parentElement != null && nodeName != null){
			String value = getContentStr(parentElement, nodeName);
			if(value != null && value.length() > 0){
				return Double.parseDouble(value);
			}
		}
		return -1;
	}
	
	protected int getContentInt(Element parentElement,String nodeName){
		if(parentElement != null && nodeName != null){
			String value = getContentStr(parentElement, nodeName);
			if(value != null && value.length() > 0){
				return Integer.parseInt(value);
			}
		}
		return -1;
	}
	
	protected String getContentStr(Element parentElement,String nodeName){
		String retVal = null;
		if(parentElement != null && nodeName != null){
			retVal = XmlUtils.getElementText(parentElement, nodeName);
		}
		return retVal;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	protected void initMetaTags() {
		metaTags = new ArrayList();
		metaTags.add("MSGID");
		metaTags.add("SystemTime");
		metaTags.add("ResultCode");
		metaTags.add("ResultMsg");
	}

	/**
	 * Only a result code of exactly 0 counts as success, so the unparsed default of -1 reads as a
	 * failure.
	 */
	public boolean isSuccess() {
		return getResultCode() == 0;
	}
	
	@Override
	public void fromXML(Element rootElement) {
		// The order matters: metadata is parsed before createDataFromXML runs, so subclass parsing
		// can already see the result code and message.
		super.fromXML(rootElement);
		createMetaFromXML(rootElement);
		createDataFromXML(rootElement);
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
