<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${cms.name}"/></title>
<meta name="keywords" content="<c:out value="${cms.keyword}"/>">
<meta name="description" content="<c:out value="${cms.description}"/>">
</head>
<body>
<c:choose>
<c:when test="${empty cms}"><p>文章不存在</p></c:when>
<c:otherwise>
<h1><c:out value="${cms.name}"/></h1>
<p><c:out value="${cms.time}"/> <c:out value="${cms.suroce}"/> <c:out value="${cms.person}"/></p>
<div>${cms.content}</div>
</c:otherwise>
</c:choose>
<p><a href="${pageContext.request.contextPath}/index?menuId=14">首页</a></p>
</body>
</html>
