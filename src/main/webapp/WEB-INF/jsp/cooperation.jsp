<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>合作伙伴与友情链接</title></head>
<body>
<h3>${flag == '1' ? '合作伙伴' : '友情链接'}</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/deleteCooperation" method="post" target="reply">
<table border="1">
<tr><th></th><th>编号</th><th>名称</th><th>链接</th><th>图片</th></tr>
<c:forEach items="${cooList}" var="c">
<tr><td><input type="checkbox" name="id" value="${c.id}"></td><td>${c.id}</td><td>${c.name}</td><td><a href="${c.url}">${c.url}</a></td><td><img src="/${c.img}" alt="${c.img}" height="40"></td></tr>
</c:forEach>
</table>
<input type="submit" value="删除选中">
</form>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/goCooperation?flag=${flag}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
