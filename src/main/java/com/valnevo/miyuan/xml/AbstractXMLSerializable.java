package com.valnevo.miyuan.xml;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.XmlUtils;

/**
 * Base of every message: parses a reply's text and hands its root element to fromXML(Element).
 */
public abstract class AbstractXMLSerializable implements Serializable {
	private static final long serialVersionUID = 1L;

	public void fromXML(String xml) {
		Document doc = XmlUtils.parseXml(xml);
		// When parseXml returns null, the object is left unchanged and fromXML(Element) is not
		// called.
		if (doc != null) {
			fromXML(doc.getDocumentElement());
		}
	}

	public abstract void fromXML(Element docElement);

	public abstract String toXML();
}
