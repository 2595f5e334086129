/*
 * startElement records each element with its attributes, appends it to nodes and pushes it on
 * open; characters adds text to whatever element is on top of open, and endElement pops it. Text
 * therefore lands only on its innermost enclosing element.
 */
package com.cj.yahoo;

import java.io.StringReader;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML with the JDK's namespace-aware SAX parser into a Vector of nodeData, one per element
 * in the order of their start tags.
 */
public class SAXParserWrapper extends DefaultHandler {
	/**
	 * Never cleared, so a second parse on the same instance appends to and returns this same
	 * Vector.
	 */
	private Vector nodes = new Vector();
	private Stack open = new Stack();

	public Vector parseFile(String url) throws Exception {return(parse(new InputSource(url)));}

	public Vector parseString(String s) throws Exception {return(parse(new InputSource(new StringReader(s))));}

	private Vector parse(InputSource in) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, this);
		return(nodes);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		nodeData nd = new nodeData(localName, qName);
		for (int i = 0; i < attributes.getLength(); i++) {
			nodeData attribute = new nodeData(attributes.getLocalName(i), attributes.getQName(i));
			attribute.addValue(attributes.getValue(i));
			nd.addAttribute(attribute);
		}
		nodes.add(nd);
		open.push(nd);
	}

	/**
	 * The parser may split one run of text over several calls, and whitespace between child
	 * elements also arrives here, so text is appended rather than set.
	 */
	public void characters(char[] ch, int start, int length) {((nodeData)open.peek()).addValue(new String(ch, start, length));}

	public void endElement(String uri, String localName, String qName) {open.pop();}
}
