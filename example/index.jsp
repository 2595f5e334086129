<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="y" uri="http://cj.com/yahoo-search" %>
<html><body>
<form><input name="q"><button>Search</button></form>
<y:search url="http://localhost:8090/WebSearchService/V1/webSearch" appid="example" query="${param.q}" count="10" result="res"/>
<p><%= res.getTotalResultsAvailable() %> found, <%= res.getTotalResultsReturned() %> shown from <%= res.getFirstResultPosition() %></p>
<ol>
<y:forEachResult result="res" id="r">
	<li><a href="${r.url}">${r.title}</a> ${r.summary}<br>
	${r.modificationDate}, ${r.mimeType}, <a href="${r.cacheUrl}">cache</a> ${r.cacheSize} bytes</li>
</y:forEachResult>
</ol>
</body></html>
