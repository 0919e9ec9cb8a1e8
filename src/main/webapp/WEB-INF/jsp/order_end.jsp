<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>结束订单</title></head>
<body>
<h3>结束订单 ${order_id}</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<p>本订单已收费合计：${sum} 元</p>
<form action="/admin/endOrder" method="post" target="reply">
<input type="hidden" name="order_id" value="${order_id}">
订单状态 <input name="orderFalg" type="number" required>
<input type="submit" value="结束订单">
</form>
</body></html>
