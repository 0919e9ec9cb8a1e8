<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>订单收费</title></head>
<body>
<h3>订单收费 ${order.no}</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<p>商品：${order.goodsName}，会员：${order.username}，联系人：${order.address_person} ${order.address_tel}，价格：${order.price}，次数：${order.num}/${order.orNum}，状态：${order.flag}</p>
<form action="/admin/receivAbles" method="post" target="reply">
<input type="hidden" name="order_id" value="${order.id}">
收费方式 <select name="source"><option value="1">会员余额</option><c:forEach begin="2" end="7" var="s"><option value="${s}">方式 ${s}</option></c:forEach></select>
金额 <input name="money" required>
<input type="submit" value="收费">
</form>
<p><a href="/admin/goUpdateOrder?flag=1&order_id=${order.id}">结束订单</a></p>
</body></html>
