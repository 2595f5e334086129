/*
 * Declares a java.lang.Integer scripting variable named by the id attribute, usable after the end
 * tag; when id is absent it returns null and declares none.
 */
package com.cj.yahoo;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class intVar extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) { 

		// create an array of one element:
		
	    String id = data.getAttributeString("id");
	    if (id == null) {return(null);}
		VariableInfo vi[] = new VariableInfo[1];
	    
		vi[0] = new VariableInfo(id, "java.lang.Integer", true, VariableInfo.AT_END);

		return(vi);
    }

}
