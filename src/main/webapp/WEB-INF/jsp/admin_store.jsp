<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>站点管理</title></head>
<body>
<h3>站点管理</h3>
<table border="1">
<tr><th>编号</th><th>名称</th><th>地址</th><th>电话</th><th>状态</th><th>交易人数</th><th>交易金额</th></tr>
<c:forEach items="${storeList}" var="s">
<tr><td>${s.id}</td><td>${s.name}</td><td>${s.address}</td><td>${s.tel}</td><td>${s.flag}</td><td>${s.userNum}</td><td>${s.moneyNum}</td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/myAdmin?action=goStore&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
