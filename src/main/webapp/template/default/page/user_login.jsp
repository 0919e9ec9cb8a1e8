<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>会员登录</title>
</head>
<body>
<h2>会员登录</h2>
<c:if test="${not empty tip}"><p class="tip"><c:out value="${tip}"/></p></c:if>
<form action="${pageContext.request.contextPath}/userLogin" method="post">
	<p>手机号 <input type="text" name="tel"></p>
	<p>密码 <input type="password" name="pass"></p>
	<p><input type="submit" value="登录"></p>
</form>
</body>
</html>
