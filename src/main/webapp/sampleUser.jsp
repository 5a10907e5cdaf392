<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" import="java.util.*,model.MovieBean" %>
<html><body><h1>映画投票</h1>
<%
	LinkedList list = (LinkedList)session.getAttribute("list");
	Integer top = (Integer)session.getAttribute("top");
	for(int i = 0; i < list.size(); i++){
		MovieBean aBean = (MovieBean)list.get(i);
%>
<p><%= aBean.name %> <%= aBean.num %>票<%= aBean.num == top.intValue() ? " ★トップ" : "" %>
<a href="MainServlet?type=user&action=vote&no=<%= i %>">投票</a></p>
<% } %>
</body></html>
