<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>订单商品</title></head>
<body>
<h3>订单 ${order_id} 的商品</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<table border="1">
<tr><th>编号</th><th>货号</th><th>名称</th><th>价格</th><th>属性</th></tr>
<c:forEach items="${goodsList}" var="g">
<tr><td>${g.goodsId}</td><td>${g.goodsSn}</td><td>${g.goodsName}</td><td>${g.shopPrice}</td><td><c:forEach items="${g.attrList}" var="a">${a.name}：${a.value} </c:forEach></td></tr>
</c:forEach>
</table>
<h4>为订单分配阿姨</h4>
<form action="/admin/distributeAunt" method="post" target="reply">
<input type="hidden" name="order_id" value="${order_id}">
阿姨编号 <input name="aunt_id" type="number" required> <input type="submit" value="分配">
</form>
<p><a href="/admin/goAdminAuntList">阿姨列表</a></p>
</body></html>
