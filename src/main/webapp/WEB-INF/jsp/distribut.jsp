<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>分配站点</title></head>
<body>
<h3>订单 ${order_id} 分配站点与员工</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/myAdmin" method="post" target="reply">
<input type="hidden" name="action" value="distributGoodsOrder"><input type="hidden" name="order_id" value="${order_id}">
站点 <select name="store" onchange="fetch('/admin/myAdmin?action=goEmployeeByStore&store_id='+this.value).then(function(r){return r.json();}).then(function(j){document.getElementById('employee').innerHTML=j.tip;})">
<option value="">请选择</option><c:forEach items="${storeList}" var="s"><option value="${s.id}">${s.name}（${s.address}）</option></c:forEach></select>
员工 <select name="employee" id="employee" required></select>
<input type="submit" value="分配">
</form>
</body></html>
