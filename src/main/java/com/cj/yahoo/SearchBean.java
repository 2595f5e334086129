/*
 * Holds the totals and start position of one search response plus its ordered result list;
 * YahooSearchTag.createBean fills it and ForEachSearchResultTag reads it.
 */
package com.cj.yahoo;

import java.util.ArrayList;
import java.util.List;

public class SearchBean {
	private int totalResultsAvailable = 0;
	private int totalResultsReturned = 0;
	private int firstResultPosition = 1;
	
	/**
	 * The list is untyped, but ForEachSearchResultTag casts each entry to SearchResultBean;
	 * getSearchResults hands out this live list, not a copy.
	 */
	private List searchResults = new ArrayList();
	
	public SearchBean() { }
	
	public void setTotalResultsAvailable(int i) {this.totalResultsAvailable = i;}
	public int getTotalResultsAvailable() {return(totalResultsAvailable);}

	public void setTotalResultsReturned(int i) {this.totalResultsReturned = i;}
	public int getTotalResultsReturned() {return(totalResultsReturned);}

	public void setFirstResultPosition(int i) {this.firstResultPosition = i;}
	public int getFirstResultPosition() {return(firstResultPosition);}

	public List getSearchResults() {return(searchResults);}
	
	public void addResult(Object o) {searchResults.add(o);}
}
