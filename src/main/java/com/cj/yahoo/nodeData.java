package com.cj.yahoo;

import java.util.Hashtable;

/**
 * One element read by SAXParserWrapper, or one attribute of it: its names and its own text.
 */
public class nodeData {
	private String localName;
	private String qualifiedName;
	private StringBuffer value = new StringBuffer();
	private Hashtable attributes = new Hashtable();

	public nodeData(String localName, String qualifiedName) {
		this.localName = localName;
		this.qualifiedName = qualifiedName;
	}

	public String getLocalName() {return(localName);}
	public String getQualifiedName() {return(qualifiedName);}
	public String getValue() {return(value.toString());}

	/**
	 * Returns the attribute of that qualified name, or null.
	 */
	public nodeData getNamedItem(String name) {return((nodeData)attributes.get(name));}

	void addValue(String s) {value.append(s);}
	void addAttribute(nodeData attribute) {attributes.put(attribute.getQualifiedName(), attribute);}
}
