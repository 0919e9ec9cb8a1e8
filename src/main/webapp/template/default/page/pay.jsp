<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>支付</title>
</head>
<body>
<h2>订单支付</h2>
<p>订单号：<c:out value="${billNo}"/></p>
<p>商品：<c:out value="${goods.goodsName}"/></p>
<p>金额：<c:out value="${price}"/></p>
<c:if test="${not empty play_yh}"><p>使用积分：<c:out value="${play_yh}"/></p></c:if>
<c:url var="polling" value="/pay/wxPolling">
	<c:param name="billNo" value="${billNo}"/>
	<c:param name="order_id" value="${order_id}"/>
	<c:param name="goods_id" value="${goods.goodsId}"/>
</c:url>
<p><a href="${polling}">查询支付结果</a></p>
</body>
</html>
