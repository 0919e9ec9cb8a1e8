<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>阿姨列表</title></head>
<body>
<h3>阿姨列表</h3>
<form action="/admin/goAdminAuntList" method="get">状态 <input name="flag" type="number" value="${param.flag}"> <input type="submit" value="筛选"> <a href="/admin/goAddAunt">添加阿姨</a></form>
<table border="1">
<tr><th>编号</th><th>姓名</th><th>电话</th><th>身份证</th><th>状态</th><th>类型</th><th>生日</th><th>合同</th><th>所属</th><th>操作</th></tr>
<c:forEach items="${auntList}" var="a">
<tr><td>${a.id}</td><td>${a.name}</td><td>${a.tel}</td><td>${a.no}</td><td>${a.flag}</td><td>${a.type}</td><td>${a.birthday}</td><td>${a.con_stardate} ~ ${a.con_enddate}</td><td>${a.decretion_name}</td>
<td><a href="/admin/goAddAunt?aunt_id=${a.id}">上下班</a>
<a href="/admin/myAdmin?action=goAuntImg&aunt_id=${a.id}">相册</a>
<a href="/admin/myAdmin?action=getAuntComment&aunt_id=${a.id}">评论</a></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/goAdminAuntList?flag=${param.flag}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
