/*
 * Runs YahooSearchTag against local XML files given as file URLs and checks the SearchBean it
 * stores. The fields must match what is read from answer.xml, and the bean must be empty when the
 * answer cannot be read.
 */
package com.cj.yahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockPageContext;

public class YahooSearchTagTest {

	/**
	 * Sets every attribute, then calls only doEndTag, which must both search and store the bean
	 * under "res" in the given context. ForEachSearchResultTagTest also uses it to fill its page
	 * context.
	 */
	static SearchBean search(String url, PageContext pc) throws Exception {
		YahooSearchTag tag = new YahooSearchTag();
		tag.setPageContext(pc);
		tag.setUrl(url);
		tag.setAppid("test");
		tag.setQuery("two words");
		tag.setResult("res");
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		return((SearchBean)pc.getAttribute("res"));
	}

	@Test
	public void readsTheAnswerIntoTheBean() throws Exception {
		SearchBean bean = search(getClass().getResource("/answer.xml").toString(), new MockPageContext());
		assertEquals(52, bean.getTotalResultsAvailable());
		assertEquals(2, bean.getTotalResultsReturned());
		assertEquals(3, bean.getFirstResultPosition());
		assertEquals(2, bean.getSearchResults().size());

		SearchResultBean first = (SearchResultBean)bean.getSearchResults().get(0);
		assertEquals("First & best", first.getTitle());
		assertEquals("One summary", first.getsummary());
		assertEquals("http://a.example/1", first.getUrl());
		assertEquals("http://click.example/1", first.getClickUrl());
		assertEquals(new Date(1100000000000L), first.getModificationDate());
		assertEquals("text/html", first.getMimeType());
		assertEquals("http://cache.example/1", first.getCacheUrl());
		assertEquals(1234, first.getCacheSize());

		SearchResultBean second = (SearchResultBean)bean.getSearchResults().get(1);
		assertEquals("http://a.example/2", second.getUrl());
		assertNull(second.getCacheUrl());
		assertEquals(0, second.getCacheSize());
	}

	@Test
	public void anAnswerThatCannotBeReadStoresAnEmptyBean() throws Exception {
		// The URL names a file the resource folder does not hold, so reading the answer fails. The
		// tag must still return EVAL_PAGE and store an empty bean rather than throw.
		SearchBean bean = search(getClass().getResource("/").toString() + "missing.xml", new MockPageContext());
		assertTrue(bean.getSearchResults().isEmpty());
		assertEquals(0, bean.getTotalResultsAvailable());
	}
}
