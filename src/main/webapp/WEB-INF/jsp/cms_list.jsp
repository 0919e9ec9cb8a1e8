<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>文章列表</title></head>
<body>
<h3>文章列表（模块 ${modId}）</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/deleteCms" method="post" target="reply">
<table border="1">
<tr><th></th><th>编号</th><th>标题</th><th>模块</th><th>来源</th><th>作者</th><th>时间</th><th>标志</th><th>排序</th></tr>
<c:forEach items="${cmsList}" var="c">
<tr><td><input type="checkbox" name="cms_id" value="${c.id}"></td><td>${c.id}</td><td>${c.name}</td><td>${c.modName}</td><td>${c.suroce}</td><td>${c.person}</td><td>${c.time}</td><td>${c.flag}</td><td>${c.order}</td></tr>
</c:forEach>
</table>
<input type="submit" value="删除选中文章">
</form>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/modularCms?id=${modId}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
<form action="/admin/deleteModular" method="post" target="reply"><input type="hidden" name="id" value="${modId}"><input type="submit" value="删除本模块"></form>
</body></html>
