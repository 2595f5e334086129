/*
 * Runs a web search against a configurable HTTP endpoint and stores the parsed response as a
 * SearchBean in page scope under the result attribute. The container sets the attributes, then
 * doEndTag builds the query URL and fetches and parses the XML through SAXParserWrapper into a
 * flat list of nodeData. createBean folds that list into a SearchBean with one SearchResultBean
 * per Result element. dropData restores every field to its default after each use, so a reused
 * instance starts from the defaults.
 */
package com.cj.yahoo;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Loads XML data from search.yahoo.com using a webservice
 */
public class YahooSearchTag extends BodyTagSupport {
	/**
	 * Because this field is declared here, setPageContext stores the context in it, and doEndTag
	 * uses it to publish the bean.
	 */
	private PageContext pageContext;
	private Tag parent;
	
	private String url = "http://api.search.yahoo.com/WebSearchService/V1/webSearch";
	private String appid = null;
	private String query = null;
	private int count = 10;  // 10 results
	private int start = 1; // start at the beginning
	private String result = null;
	private String proxyHost = null;
	private String proxyPort = null;

	private String sBody = null;
	
	public YahooSearchTag() {}
	
	public void setAppid(String str) {this.appid = str;}
	public String getAppid() {return(appid);}

	public void setUrl(String str) {this.url = str;}
	public String getUrl() {return(url);}

	public void setQuery(String str) {this.query = str;}
	public String getQuery() {return(query);}

	public void setCount(int i) {this.count = i;}
	public int getCount() {return(count);}

	public void setStart(int i) {this.start= i;}
	public int getStart() {return(start);}

	public void setResult(String str) {this.result = str;}
	public String getResult() {return(result);}

	public void setProxyHost(String str) {this.proxyHost = str;}
	public String getProxyHost() {return(proxyHost);}

	public void setProxyPort(String str) {this.proxyPort = str;}
	public String getProxyPort() {return(proxyPort);}

	public int doAfterBody() throws JspException {
		BodyContent bc = this.getBodyContent();
		if (bc == null) {return(SKIP_BODY);}
		// Captures the evaluated body text and clears the buffer, so nothing from the body reaches
		// the page output.
		sBody = bc.getString();
		bc.clearBody();
		return(SKIP_BODY);
	}	

	// ------------------------------------------------------------------------------------
	// Run the search and store the resulting bean in the page:
	// ------------------------------------------------------------------------------------
	public int doEndTag() throws JspException {
		
		SearchBean bean = null;
		if (sBody == null) {
			sBody = "";
		} else {
			sBody = sBody.trim();
		}
		
		// set proxy if defined:
		if ((proxyHost != null) && (proxyPort != null)) {
			// These are JVM-wide system properties, so the proxy stays set for other connections
			// in the process after this tag finishes.
			java.util.Properties p = java.lang.System.getProperties();
			p.put("proxySet", "true");
			p.put("proxyHost", proxyHost);
			p.put("proxyPort", proxyPort);
			java.lang.System.setProperties(p);
		}
		
		// encoded url parms
		if (url.indexOf("?") <= 0) {url += "?";} else {url += "&";}
		if (appid != null) {url += "appid=" + appid + "&";}
		url += "results=" + count + "&";
		url += "start=" + start + "&";
		url += "query=" + URLEncoder.encode(query);
		
		// get bean
		if ((bean = getSearchBean(url)) == null) {
			// A failed fetch or parse still yields an empty bean, so the loop tag finds its
			// attribute and simply skips its body.
			bean = new SearchBean();	
		}
		
		// push onto tag attribute
		pageContext.setAttribute(result, bean, PageContext.PAGE_SCOPE);
	
		// Resetting here matters because url was extended in place above and would keep growing on
		// reuse.
		dropData();
		
        return(EVAL_PAGE);
	}

	public void release() {dropData();}
	
	private void dropData() {
		this.url = "http://api.search.yahoo.com/WebSearchService/V1/webSearch";
		this.appid = null;
		this.query = null;
		this.count = 10;
		this.start = 1;
		this.result = null;
		this.proxyHost = null;
		this.proxyPort = null;
		this.sBody = null;
	}
	
	public void setPageContext(final PageContext pageContext)    {this.pageContext = pageContext;}

	public void setParent(final Tag parent)  {this.parent = parent;}
	public Tag getParent()                   {return(parent);}

	// ------------------------------------------------------------------------------------
	// Process webservice response from yahoo into a java bean structure
	// ------------------------------------------------------------------------------------
	private SearchBean getSearchBean(String url) {
		Vector tagList;
		
		try {
			// parseFile is given the full query URL; any exception is printed and turned into a
			// null bean.
			tagList = new SAXParserWrapper().parseFile(url);
		} catch (Exception e) {
			System.out.println(e.toString());
			return(null);
		}
		return(createBean(tagList));
	}

	// process some text instead of a URL
	private SearchBean getSearchBeanFromText(String s) {
		Vector tagList;
		try {
			tagList = new SAXParserWrapper().parseString(s);
		} catch (Exception e) {
			return(null);
		}
		return(createBean(tagList));
	}
	
	// create a javabean from the parsed node data
	private SearchBean createBean(Collection nodeDataList) {
		String elName, nodeVal;
		
		SearchBean bean = new SearchBean();
		SearchResultBean resultBean = null;
		
		boolean inCache = false;

		// Walks the flat node list in document order: each Result element flushes the previous
		// SearchResultBean and starts a new one, ResultSet attributes set the totals, and other
		// known elements fill the current result.
		Iterator it = nodeDataList.iterator();
		nodeData nd;
		while (it.hasNext()) {
	
			nd = (nodeData) it.next();
			
			if (((elName = nd.getLocalName()) == null) || ((elName.length() == 0))) {
				// Falls back to the qualified name when the parser reported no local name.
				elName = nd.getQualifiedName();
			}
			nodeVal = nd.getValue();
			
			if (elName.equals("Result")) {
				if (resultBean != null) {
					bean.addResult(resultBean);	
				}
				resultBean = new SearchResultBean();
				// The cache state is per result, so after a new Result a Url is again the page
				// URL.
				inCache = false;
			
			} else if (elName.equals("ResultSet")) {
				
				// pull attributes
				bean.setTotalResultsAvailable(Integer.parseInt(nd.getNamedItem("totalResultsAvailable").getValue()));
				bean.setTotalResultsReturned(Integer.parseInt(nd.getNamedItem("totalResultsReturned").getValue()));
				bean.setFirstResultPosition(Integer.parseInt(nd.getNamedItem("firstResultPosition").getValue()));
				
			} else if (elName.equals("Title")) {
				resultBean.setTitle(nodeVal);
			
			} else if (elName.equals("Summary")) {
				resultBean.setSummary(nodeVal);
			
			} else if (elName.equals("Url")) {
				// Example: Result, Url a, Cache, Url b, Size 512 gives url a, cacheUrl b and
				// cacheSize 512; a further Url after that replaces url, not cacheUrl.
				if (inCache && resultBean.getCacheUrl() == null) {
					resultBean.setCacheUrl(nodeVal);
				} else {
					resultBean.setUrl(nodeVal);
				}
			
			} else if (elName.equals("ClickUrl")) {
				resultBean.setClickUrl(nodeVal);
			
			} else if (elName.equals("ModificationDate")) {
				resultBean.setModificationDate(new Date(Long.parseLong(nodeVal)));
			
			} else if (elName.equals("MimeType")) {
				resultBean.setMimeType(nodeVal);
			
			} else if (elName.equals("Cache")) {
				// Marks only that the next Url belongs to the cached copy; Size is stored as
				// cacheSize whether or not this was seen.
				inCache = true;
				
			} else if (elName.equals("Size")) {
				resultBean.setCacheSize(Long.parseLong(nodeVal));
			}

		}
		
		// add leftover bean:
		if (resultBean != null) {
			// The last result has no following Result element to flush it, so it is added here.
			bean.addResult(resultBean);
		}
		
		return (bean);
	}	

}
