/*
 * Declares a SearchBean scripting variable named by the search tag's result attribute, available
 * after the end tag (AT_END), where doEndTag stores the bean.
 */
package com.cj.yahoo;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class YahooSearchVar extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) { 

		// create an array of one element:
		
	    String result = data.getAttributeString("result");
	    if (result == null) {return(null);}
		VariableInfo vi[] = new VariableInfo[1];
	    
		vi[0] = new VariableInfo(result, "com.cj.yahoo.SearchBean", true, VariableInfo.AT_END);

		return(vi);
    }

}
