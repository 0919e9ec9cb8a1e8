<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${not empty sessionScope.user}">
<jsp:useBean id="as" class="com.lordenor.service.AdminService"/>
<!DOCTYPE html>
<html><head><title>账号管理</title></head>
<body>
<h3>管理员</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<table border="1">
<tr><th>编号</th><th>用户名</th><th>姓名</th><th>性别</th><th>角色</th><th>QQ</th><th></th></tr>
<c:forEach items="${as.allAdmin}" var="a">
<tr><td>${a.id}</td><td>${a.username}</td><td>${a.adminName}</td><td>${a.adminSex}</td><td>${a.roleName}</td><td>${a.qq}</td>
<td><form action="/admin/deleteAdmin" method="post" target="reply"><input type="hidden" name="id" value="${a.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
<h3>角色</h3>
<table border="1">
<tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach items="${as.allRole}" var="r">
<tr><td>${r.id}</td><td>${r.name}</td>
<td><form action="/admin/deleteRole" method="post" target="reply"><input type="hidden" name="role_id" value="${r.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
</body></html>
</c:when>
<c:otherwise>
<jsp:include page="/WEB-INF/jsp/login.jsp"/>
</c:otherwise>
</c:choose>
