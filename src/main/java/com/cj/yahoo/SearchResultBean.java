package com.cj.yahoo;

import java.util.Date;

/**
 * Holds one result. A field stays null, or 0 for cacheSize, unless the parser saw the matching
 * element.
 */
public class SearchResultBean {

	private String title;
	private String summary;
	private String url;
	private String clickUrl;
	private Date modificationDate;
	private String mimeType;
	private String cacheUrl;
	private long cacheSize;

	public SearchResultBean() { }
	
	public void setTitle(String i) {this.title = i;}
	public String getTitle() {return(title);}

	public void setSummary(String i) {this.summary = i;}
	/**
	 * The lowercase s still maps to the bean property summary, matching setSummary.
	 */
	public String getsummary() {return(summary);}

	public void setUrl(String i) {this.url = i;}
	public String getUrl() {return(url);}

	public void setClickUrl(String i) {this.clickUrl = i;}
	public String getClickUrl() {return(clickUrl);}

	public void setMimeType(String i) {this.mimeType = i;}
	public String getMimeType() {return(mimeType);}

	public void setModificationDate(Date i) {this.modificationDate = i;}
	public Date getModificationDate() {return(modificationDate);}

	public void setCacheUrl(String i) {this.cacheUrl = i;}
	public String getCacheUrl() {return(cacheUrl);}

	public void setCacheSize(long i) {this.cacheSize = i;}
	public long getCacheSize() {return(cacheSize);}

}
