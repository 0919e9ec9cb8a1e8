<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>提示</title>
</head>
<body>
<p class="tip">${tip}</p>
<p><a href="${pageContext.request.contextPath}/index?menuId=14">首页</a></p>
</body>
</html>
