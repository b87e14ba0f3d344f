/*
 * Builds XML fragments as plain strings and reads DOM documents back. The read helpers parse a
 * whole string with DOCTYPE declarations and external entities turned off, then pick the first
 * descendant element with a given tag name.
 */
package unnamed;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtils {

	public static String buildElement(String name, String value) {
		// A null value is written as 0, so buildElement("id", null) gives <id>0</id>.
		return buildFullElement(name, null, null, value == null ? "0" : value, true);
	}
	
	public static String buildFullElement(String name, String attr, String attrValue,
			String value, boolean close) {
		StringBuilder xml = new StringBuilder();
		xml.append("<" + name);
		// The attribute is written only when attr is non-null, and a null attrValue leaves empty
		// quotes: ("a", "k", null, "v", true) gives <a k="">v</a>.
		if (attr != null)
		   xml.append(" " + attr + "=\"");
		if (attrValue != null)
		   xml.append(attrValue);
		if (attr != null)
		   xml.append("\"");
		xml.append(">");
		
		if (value != null)
		   xml.append(value);
		// With close false only the start tag and value are emitted, so the caller must append
		// closeTag(name) later.
		if (close)
		   xml.append("</" + name + ">");
		return xml.toString();
	}
	
	public static String getElementText(Element parent, String name) {
		String text = null;
		if (parent != null && name != null) {
			Element element = findFirstElement(parent, name);
			if (element != null) {
				text = element.getTextContent();
			}
		}
		return text;
	}
	
	public static String getElementAttr(Element parent, String name, String attr) {
		String value = null;
		if (parent != null && name != null && attr != null) {
			Element element = findFirstElement(parent, name);
			if (element != null) {
				// getAttribute returns an empty string when the attribute is missing; null comes
				// back only when the element itself is absent.
				value = element.getAttribute(attr);
			}
		}
		return value;
	}

	public static Document parseXml(String xml) {

		Document dom = null;
		
		// Null or empty input returns null without parsing, and a parse failure also returns null.
		if (xml != null && xml.length() > 0) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
			// 禁止 DOCTYPE 和外部实体
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 解析器不支持这些特性时照常解析, 外部实体由下面的 EntityResolver 读成空
			}
	
			String decodeStr = xml;
			try {
				// The UTF-8 declaration is removed only when it matches this exact text; any other
				// declaration goes to the parser unchanged.
				decodeStr = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
				
				//将字符串解析成xml文档
				DocumentBuilder builder = factory.newDocumentBuilder();
				builder.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				StringReader strReader = new StringReader(decodeStr);
				InputSource inputSource = new InputSource(strReader);

				//内部会检查xml文档的结构合法性
				dom = builder.parse(inputSource);

			} catch (Exception e) {
				System.out.println("parse error:" + decodeStr);
				e.printStackTrace();
			}
		}
		
		return dom;
	}
	
	public static String openTag(String name) {
		return "<" + name + ">";
	}
	
	public static Element findFirstElement(Element parent,String name) {
		Element element = null;
		if (parent != null && name != null) {
			// Searches all descendants, not just direct children, and item(0) is the first match
			// in document order.
			NodeList nl = parent.getElementsByTagName(name);
			if (nl != null && nl.getLength() > 0) {
				element = (Element)nl.item(0);
			}
		}
		return element;
	}
	
	public static String closeTag(String name) {
		return "</" + name + ">";
	}
}
