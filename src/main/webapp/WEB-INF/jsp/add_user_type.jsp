<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>会员类型</title></head>
<body>
<h3>会员类型</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/goAddUserType" method="get">类型编号 <input name="tem" value="${item}"> <input type="submit" value="打开"></form>
<c:if test="${userType != null}">
<p>编号：${userType.id}，名称：${userType.name}，权限：${userType.plu}</p>
<p>已有权限：<c:forEach items="${cp2}" var="p">${p.name}（${p.id}） </c:forEach></p>
<form action="/admin/deleteUserType" method="post" target="reply"><input type="hidden" name="role_id" value="${userType.id}"><input type="submit" value="删除此类型"></form>
</c:if>
<p>可选权限：<c:forEach items="${cp1}" var="p">${p.name}（${p.id}） </c:forEach></p>
</body></html>
