<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>专题活动</title></head>
<body>
<h3>专题活动</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<p><a href="/admin/thematic?action=goAddActivity">添加活动</a></p>
<form action="/admin/thematic" method="post" target="reply">
<input type="hidden" name="action" value="deleteActivities">
<table border="1">
<tr><th></th><th>编号</th><th>名称</th><th>标题</th><th>开始</th><th>结束</th><th>模板</th><th>标志</th><th>操作</th></tr>
<c:forEach items="${activeList}" var="t">
<tr><td><input type="checkbox" name="thematic_id" value="${t.id}"></td><td>${t.id}</td><td>${t.name}</td><td>${t.title}</td><td>${t.startDate}</td><td>${t.endDate}</td><td>${t.template}</td><td>${t.flag}</td>
<td><a href="/admin/thematic?action=goUpdateThematicMarket&thematic_id=${t.id}">编辑</a>
<a href="/admin/thematic?action=updateThematicFlag&thematic_id=${t.id}&flag=2" target="reply">发布</a>
<a href="/admin/thematic?action=updateThematicFlag&thematic_id=${t.id}&flag=1" target="reply">下线</a></td></tr>
</c:forEach>
</table>
<input type="submit" value="删除选中">
</form>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/thematic?action=goActivity&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
