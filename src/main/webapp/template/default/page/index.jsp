<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<jsp:useBean id="receptBean" class="com.lordenor.bean.ReceptBean"/>
<jsp:setProperty name="receptBean" property="pageNo" value="1"/>
<jsp:setProperty name="receptBean" property="pageSize" value="10"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${recept.title}"/></title>
<meta name="keywords" content="<c:out value="${recept.keywords}"/>">
<meta name="description" content="<c:out value="${recept.descript}"/>">
</head>
<body>
<p>
<c:choose>
<c:when test="${not empty sessionScope.ordinary_user}"><c:out value="${sessionScope.ordinary_user.username}"/></c:when>
<c:otherwise><a href="${pageContext.request.contextPath}/userLogin">会员登录</a></c:otherwise>
</c:choose>
</p>
<p><a href="${pageContext.request.contextPath}/index?menuId=17">商品</a></p>
<h1><c:out value="${recept.name}"/></h1>
<p><c:out value="${recept.descript}"/></p>
<ul>
<c:forEach items="${receptBean.cmsList}" var="cms">
	<li><a href="${pageContext.request.contextPath}/servlet/Thream?sid=${cms.id}"><c:out value="${cms.name}"/></a></li>
</c:forEach>
</ul>
</body>
</html>
