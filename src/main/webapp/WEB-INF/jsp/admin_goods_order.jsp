<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>订单列表</title></head>
<body>
<h3>订单列表</h3>
<form action="/admin/myAdmin" method="get"><input type="hidden" name="action" value="goGoodsOrderList">类型 <input name="type" type="number" value="${type}"> 状态 <input name="flag" type="number" value="${flag}"> <input type="submit" value="筛选"></form>
<form action="/admin/myAdmin" method="get"><input type="hidden" name="action" value="goGoodsOrderByTel">联系电话 <input name="tel" value="${tel}" required> <input type="submit" value="查询"></form>
<table border="1">
<tr><th>编号</th><th>订单号</th><th>商品</th><th>会员</th><th>联系人</th><th>电话</th><th>地址</th><th>服务时间</th><th>价格</th><th>金额</th><th>类型</th><th>状态</th><th>支付</th><th>站点</th><th>员工</th><th>操作</th></tr>
<c:forEach items="${orderList}" var="o">
<tr><td>${o.id}</td><td>${o.no}</td><td>${o.goodsName}</td><td>${o.username}</td><td>${o.address_person}</td><td>${o.address_tel}</td><td>${o.address_content}</td><td>${o.serviceDate}</td><td>${o.price}</td><td>${o.money}</td><td>${o.type}</td><td>${o.flag}</td><td>${o.payFlag}</td><td>${o.store_name}</td><td>${o.employee_name}</td>
<td><a href="/admin/myAdmin?action=getGoodsPojoByOrder&order_id=${o.id}">商品与阿姨</a>
<a href="/admin/myAdmin?action=goDistributGoodsOrder&order_id=${o.id}">分配站点</a>
<a href="/admin/goUpdateOrder?flag=1&order_id=${o.id}">结束订单</a>
<a href="/admin/goUpdateOrder?flag=2&order_id=${o.id}">收费</a>
<a href="/admin/goUpdateOrder?flag=3&order_id=${o.id}">详情</a></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/myAdmin?action=goGoodsOrderList&type=${type}&flag=${flag}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
</body></html>
