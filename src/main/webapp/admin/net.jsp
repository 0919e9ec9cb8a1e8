<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${not empty sessionScope.user}">
<jsp:useBean id="common" class="com.lordenor.bean.Common"/>
<jsp:useBean id="tpl" class="com.lordenor.bean.Admin"/>
<jsp:useBean id="as" class="com.lordenor.service.AdminService"/>
<c:set var="net" value="${common.net}"/>
<!DOCTYPE html>
<html><head><title>网站设置</title></head>
<body>
<h3>网站设置</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/updateNet" method="post" target="reply">
<p>标题 <input name="title" value="${net.title}"></p>
<p>描述 <input name="descript" value="${net.descript}"></p>
<p>关键字 <input name="keywords" value="${net.keywords}"></p>
<p>公司 <input name="company" value="${net.company}"></p>
<p>版权 <input name="copyright" value="${net.copyright}"></p>
<p>简介 <textarea name="info">${net.info}</textarea></p>
<p>Logo <input name="logo" value="${net.logo}"></p>
<p>电话 <input name="tel" value="${net.tel}"></p>
<input type="submit" value="保存">
</form>
<h4>模板</h4>
<table border="1">
<tr><th>编号</th><th>名称</th><th>目录</th><th>状态</th><th></th></tr>
<c:forEach items="${tpl.tplList}" var="t">
<tr><td>${t.id}</td><td>${t.name}</td><td>${t.folder}</td><td>${t.flag == 1 ? '使用中' : '已停用'}</td>
<td><form action="/admin/operaTpl" method="post" target="reply"><input type="hidden" name="flag" value="${t.flag}"><input type="hidden" name="id" value="${t.id}"><input type="submit" value="${t.flag == 1 ? '停用' : '使用'}"></form></td></tr>
</c:forEach>
</table>
<h4>短信模板</h4>
<c:forEach items="${as.allInfoTpl}" var="i">
<form action="/admin/modifyInfoTpl" method="post" target="reply">
<input type="hidden" name="id" value="${i.id}">${i.name}
标题 <input name="title" value="${i.title}">
内容 <input name="content" value="${i.content}" size="40">
<input type="submit" value="修改">
</form>
</c:forEach>
</body></html>
</c:when>
<c:otherwise>
<jsp:include page="/WEB-INF/jsp/login.jsp"/>
</c:otherwise>
</c:choose>
