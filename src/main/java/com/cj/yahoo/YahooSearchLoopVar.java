/*
 * Tells the JSP compiler that the loop tag declares a SearchResultBean scripting variable named by
 * its id attribute, visible only inside the tag body (NESTED).
 */
package com.cj.yahoo;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class YahooSearchLoopVar extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) { 

		// create an array of one element:
		
	    String id = data.getAttributeString("id");
	    if (id == null) {return(null);}
		VariableInfo vi[] = new VariableInfo[1];
	    
		vi[0] = new VariableInfo(id, "com.cj.yahoo.SearchResultBean", true, VariableInfo.NESTED);

		return(vi);
    }

}
