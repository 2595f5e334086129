/*
 * Plain data holder for one search hit, with a getter and setter per field; createBean fills it
 * from parsed XML elements and the loop tag exposes it to the page.
 */
package com.cj.yahoo;

import java.util.Date;

public class SearchResultBean {

	private String title;
	private String summary;
	private String url;
	private String clickUrl;
	/**
	 * createBean parses the element text as a long and passes it to the Date constructor as
	 * milliseconds.
	 */
	private Date modificationDate;
	private String mimeType;
	/**
	 * Set from the first Url element that follows a Cache element within the same result.
	 */
	private String cacheUrl;
	private long cacheSize;

	public SearchResultBean() { }
	
	public void setTitle(String title) {this.title = title;}
	public String getTitle() {return(title);}

	public void setSummary(String summary) {this.summary = summary;}
	public String getsummary() {return(summary);}

	public void setUrl(String url) {this.url = url;}
	public String getUrl() {return(url);}

	public void setClickUrl(String clickUrl) {this.clickUrl = clickUrl;}
	public String getClickUrl() {return(clickUrl);}

	public void setMimeType(String mimeType) {this.mimeType = mimeType;}
	public String getMimeType() {return(mimeType);}

	public void setModificationDate(Date modificationDate) {this.modificationDate = modificationDate;}
	public Date getModificationDate() {return(modificationDate);}

	public void setCacheUrl(String cacheUrl) {this.cacheUrl = cacheUrl;}
	public String getCacheUrl() {return(cacheUrl);}

	public void setCacheSize(long cacheSize) {this.cacheSize = cacheSize;}
	public long getCacheSize() {return(cacheSize);}

}
