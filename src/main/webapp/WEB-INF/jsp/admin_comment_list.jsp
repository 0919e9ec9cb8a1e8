<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>评论</title></head>
<body>
<h3>评论（阿姨 ${param.aunt_id}）</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<table border="1">
<tr><th>编号</th><th>用户</th><th>标题</th><th>内容</th><th>评分</th><th>时间</th><th>标志</th><th>修改标志</th></tr>
<c:forEach items="${commentList}" var="m">
<tr><td>${m.id}</td><td>${m.user}</td><td>${m.title}</td><td>${m.content}</td><td>${m.grade}</td><td>${m.date}</td><td>${m.flag}</td>
<td><form action="/admin/updateComment" method="post" target="reply"><input type="hidden" name="id" value="${m.id}"><input name="flag" type="number" value="${m.flag}" size="3"><input type="submit" value="修改"></form></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/myAdmin?action=getAuntComment&aunt_id=${param.aunt_id}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
