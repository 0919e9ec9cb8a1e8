<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>后台登录</title>
</head>
<body>
<h2>后台登录</h2>
<c:if test="${not empty tip}"><p class="tip"><c:out value="${tip}"/></p></c:if>
<form action="${pageContext.request.contextPath}/admin/login" method="post">
	<p>用户名 / 员工编号 <input type="text" name="username"></p>
	<p>密码 <input type="password" name="pass"></p>
	<p>验证码 <input type="text" name="code" size="6">
		<img src="${pageContext.request.contextPath}/admin/myAdmin?action=getCode" alt="验证码" onclick="this.src='${pageContext.request.contextPath}/admin/myAdmin?action=getCode&amp;t='+new Date().getTime()"></p>
	<p><input type="submit" value="登录"></p>
</form>
</body>
</html>
