<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<jsp:useBean id="myBean" class="com.lordenor.my.bean.MyBean"/>
<jsp:setProperty name="myBean" property="pageNo" value="1"/>
<jsp:setProperty name="myBean" property="pageSize" value="20"/>
<jsp:useBean id="shop" class="com.lordenor.my.service.ShopService"/>
<c:set var="member" value="${sessionScope.ordinary_user}"/>
<c:set var="goodsList" value="${myBean.goodsList}"/>
<c:if test="${not empty member}">
<c:set var="addresses" value="${shop.getAddressByUser(member.id)}"/>
<c:set var="stores" value="${myBean.storeList}"/>
</c:if>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${recept.title}"/></title>
<script>
// PayPage reads the store and the service date from cookies; the price is that of the chosen goods
function order(f) {
	document.cookie = 'store_id=' + f.store.value + ';path=/';
	document.cookie = 'time=' + f.date.value + ';path=/';
	var price = 0, goods = f.querySelectorAll('[name=goods_id]');
	for (var i = 0; i < goods.length; i++) {
		if (goods[i].type == 'hidden' || goods[i].checked) {
			price += parseFloat(goods[i].getAttribute('data-price'));
		}
	}
	f.price.value = price.toFixed(2);
	return true;
}
</script>
</head>
<body>
<p>
<c:choose>
<c:when test="${not empty member}"><c:out value="${member.username}"/></c:when>
<c:otherwise><a href="${pageContext.request.contextPath}/userLogin">会员登录</a></c:otherwise>
</c:choose>
</p>
<h1><c:out value="${recept.name}"/></h1>
<table border="1">
<tr><th>商品</th><th>价格</th><th>库存</th><th>下单</th></tr>
<c:forEach items="${goodsList}" var="g">
<tr><td><c:out value="${g.goodsName}"/></td><td>${g.shopPrice}</td><td>${g.goodsNumber}</td>
<td><c:choose><c:when test="${not empty member}">
<form action="${pageContext.request.contextPath}/payPage" method="post" onsubmit="return order(this)">
<input type="hidden" name="goods_id" value="${g.goodsId}" data-price="${g.shopPrice}">
<input type="hidden" name="price">
<p>同时购买 <c:forEach items="${goodsList}" var="o"><c:if test="${o.goodsId != g.goodsId}"><label><input type="checkbox" name="goods_id" value="${o.goodsId}" data-price="${o.shopPrice}"><c:out value="${o.goodsName}"/></label> </c:if></c:forEach></p>
<p>地址 <select name="address_id"><c:forEach items="${addresses}" var="a"><option value="${a.id}"><c:out value="${a.name} ${a.tel} ${a.address}"/></option></c:forEach></select>
门店 <select name="store"><c:forEach items="${stores}" var="s"><option value="${s.id}"><c:out value="${s.name}"/></option></c:forEach></select>
服务日期 <input type="date" name="date" required></p>
<p>服务内容 <input name="content"> 备注 <input name="desc"> 积分 <input name="play_yh" size="4"> 优惠券 <input name="discount" size="4">
<input type="submit" value="下单"></p>
</form>
</c:when><c:otherwise><a href="${pageContext.request.contextPath}/userLogin">会员登录</a>后下单</c:otherwise></c:choose></td></tr>
</c:forEach>
</table>
</body>
</html>
