/*
 * Checks three TagExtraInfo classes through one helper. Each must declare exactly one new
 * scripting variable, named by the value of one tag attribute, with a given class and scope. Each
 * must declare nothing when that attribute is absent.
 */
package com.cj.yahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.Test;

public class TagExtraInfoTest {

	private static void declares(TagExtraInfo tei, String attribute, String className, int scope) {
		Hashtable attributes = new Hashtable();
		attributes.put(attribute, "v");
		// The TagData holds only the one attribute, mapped to "v", and that value must become the
		// variable name.
		VariableInfo[] vi = tei.getVariableInfo(new TagData(attributes));
		assertEquals(1, vi.length);
		assertEquals("v", vi[0].getVarName());
		assertEquals(className, vi[0].getClassName());
		assertTrue(vi[0].getDeclare());
		assertEquals(scope, vi[0].getScope());
		assertNull(tei.getVariableInfo(new TagData(new Hashtable())));
	}

	@Test
	public void eachDeclaresItsVariableAndNoneWithoutAName() {
		declares(new YahooSearchVar(), "result", "com.cj.yahoo.SearchBean", VariableInfo.AT_END);
		declares(new YahooSearchLoopVar(), "id", "com.cj.yahoo.SearchResultBean", VariableInfo.NESTED);
		declares(new intVar(), "id", "java.lang.Integer", VariableInfo.AT_END);
	}
}
