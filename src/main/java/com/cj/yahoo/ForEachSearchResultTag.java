/*
 * Iterates over the result list of a SearchBean found in page scope under the name in result,
 * re-evaluating the tag body once per entry. Before each pass, setVars puts the next
 * SearchResultBean into page scope under id. doStartTag must run first, because it creates the
 * iterator that doInitBody and doAfterBody share.
 */
package com.cj.yahoo;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Loops through each item in SearchBean
 */
public class ForEachSearchResultTag extends BodyTagSupport {
	private String result = null;
	private String id = null;
	
	private Iterator it;
	
	public ForEachSearchResultTag() {}
	
	public void setResult(String result) {this.result = result;}
	public String getResult() {return(result);}

	public void setId(String id) {this.id = id;}
	public String getId() {return(id);}
	
	public int doStartTag() throws JspException {
		SearchBean bean = (SearchBean)pageContext.getAttribute(result);
		if (bean == null) {
			throw new JspException("ForEachResult: could not find a bean " + result);
		}
		it = bean.getSearchResults().iterator();
		// An empty result list skips the body, so doInitBody never calls next on an empty
		// iterator.
		if (!it.hasNext()) { return(SKIP_BODY); }

		return(EVAL_BODY_TAG);
	}

	public void doInitBody() throws JspException {
		setVars(it);
	}

	public int doAfterBody() throws JspException {
		if (!it.hasNext()) {
			try {
				// The same body content collects every pass, so the output of all items is written
				// to the page once, after the last one.
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			} catch (Exception e) {;}
			return(SKIP_BODY);
		}
		setVars(it);
		return(EVAL_BODY_TAG);
	}

	public int doEndTag() throws JspException {
		dropData();
		return(EVAL_PAGE);
	}

	public void release() {
		dropData();
	}
	
	private void dropData() {
		this.id = null;
		this.result = null;
	}
	
	// expose the next result bean under the loop variable name
	private void setVars(Iterator it) {
		SearchResultBean result = (SearchResultBean)it.next();
		pageContext.setAttribute(id, result, PageContext.PAGE_SCOPE);
    }

}
