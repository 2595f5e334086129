/*
 * Drives ForEachSearchResultTag through the body-tag calls a container would make. The SearchBean
 * comes from YahooSearchTagTest.search over answer.xml and is stored under "res", and each result
 * is expected under "r".
 */
package com.cj.yahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockPageContext;

public class ForEachSearchResultTagTest {
	/**
	 * The search helper and the loop tag share this context, so the bean stored under "res" is the
	 * one the tag reads.
	 */
	private MockPageContext pc = new MockPageContext();

	private ForEachSearchResultTag loop() {
		ForEachSearchResultTag tag = new ForEachSearchResultTag();
		tag.setPageContext(pc);
		tag.setResult("res");
		tag.setId("r");
		return(tag);
	}

	@Test
	public void evaluatesTheBodyOncePerResultAndWritesThemOutAfterTheLast() throws Exception {
		SearchBean bean = YahooSearchTagTest.search(getClass().getResource("/answer.xml").toString(), pc);
		ForEachSearchResultTag tag = loop();
		StringWriter page = new StringWriter();
		MockBodyContent body = new MockBodyContent("bodies", page);

		// The calls follow the container's order: doStartTag, setBodyContent, doInitBody, then
		// doAfterBody until it stops returning EVAL_BODY_AGAIN.
		assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
		tag.setBodyContent(body);
		tag.doInitBody();
		int passes = 0;
		do {
			// Before each pass the tag must already have put the matching result under "r", and
			// nothing may have reached the enclosing writer yet.
			assertSame(bean.getSearchResults().get(passes++), pc.getAttribute("r"));
			assertEquals("", page.toString());
		} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		assertEquals(2, passes);
		// The body content was created holding "bodies" and is never written to in the loop. The
		// tag must copy its buffer to the enclosing writer once, in the final doAfterBody and
		// before doEndTag.
		assertEquals("bodies", page.toString());
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
	}

	@Test(expected = JspException.class)
	public void aMissingBeanThrows() throws Exception {
		// A fresh page context has no "res" attribute.
		loop().doStartTag();
	}

	@Test
	public void noResultsSkipTheBody() throws Exception {
		pc.setAttribute("res", new SearchBean());
		assertEquals(Tag.SKIP_BODY, loop().doStartTag());
	}
}
