<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${not empty sessionScope.user}">
<jsp:useBean id="menu" class="com.lordenor.bean.Admin"/>
<c:set target="${menu}" property="roleId" value="${sessionScope.user.role}"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>后台管理</title>
</head>
<body>
<p><c:out value="${sessionScope.user.username}"/></p>
<c:if test="${not empty tip}"><p class="tip"><c:out value="${tip}"/></p></c:if>
<div id="menu"></div>
<script type="application/json" id="menuCode">${menu.menuCode}</script>
<script>
var ctx = '${pageContext.request.contextPath}';
function tree(list) {
	var h = '<ul>';
	for (var i = 0; i < list.length; i++) {
		var url = list[i].url;
		if (url == '') {
			h += '<li>' + list[i].name;
		} else {
			if (url.charAt(0) == '/') {
				url = ctx + url;
			}
			h += '<li><a href="' + url + '">' + list[i].name + '</a>';
		}
		if (list[i].children) {
			h += tree(list[i].children);
		}
		h += '</li>';
	}
	return h + '</ul>';
}
try {
	document.getElementById('menu').innerHTML = tree(JSON.parse(document.getElementById('menuCode').textContent));
} catch (e) {
}
</script>
</body>
</html>
</c:when>
<c:when test="${not empty sessionScope.employee}">
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>后台管理</title>
</head>
<body>
<p><c:out value="${sessionScope.employee.name}"/></p>
<c:if test="${not empty tip}"><p class="tip"><c:out value="${tip}"/></p></c:if>
</body>
</html>
</c:when>
<c:otherwise>
<jsp:include page="/WEB-INF/jsp/login.jsp"/>
</c:otherwise>
</c:choose>
