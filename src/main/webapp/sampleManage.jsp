<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" import="java.util.*,model.MovieBean" %>
<html><body><h1>映画管理</h1>
<form action="MainServlet">
<input type="hidden" name="type" value="admin"><input type="hidden" name="action" value="save">
<input type="text" name="mname"><input type="submit" value="追加">
</form>
<%
	LinkedList list = (LinkedList)session.getAttribute("list");
	for(int i = 0; i < list.size(); i++){
		MovieBean aBean = (MovieBean)list.get(i);
%>
<p><%= aBean.name %> <%= aBean.num %>票
<a href="MainServlet?type=admin&action=delete&no=<%= i %>">削除</a></p>
<% } %>
</body></html>
