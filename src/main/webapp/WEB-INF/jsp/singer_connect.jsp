<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>订单详情</title></head>
<body>
<h3>订单详情 ${order.no}</h3>
<table border="1">
<tr><th>编号</th><td>${order.id}</td></tr>
<tr><th>商品</th><td>${order.goodsId} ${order.goodsName}</td></tr>
<tr><th>会员</th><td>${order.user_id} ${order.username}</td></tr>
<tr><th>联系人</th><td>${order.address_person} ${order.address_tel} ${order.address_content}</td></tr>
<tr><th>服务时间</th><td>${order.serviceDate}（${order.dayLongs}）</td></tr>
<tr><th>次数</th><td>${order.num}/${order.orNum}</td></tr>
<tr><th>价格</th><td>${order.price}（实收 ${order.actual_price}）</td></tr>
<tr><th>类型/状态</th><td>${order.type} / ${order.flag}</td></tr>
<tr><th>支付/签约</th><td>${order.payFlag}（方式 ${order.pay_way}） / ${order.contractFlag}</td></tr>
<tr><th>站点/员工</th><td>${order.store_name} / ${order.employee_name}</td></tr>
<tr><th>下单人</th><td>${order.direction_person}（${order.admin_username}）</td></tr>
<tr><th>内容</th><td>${order.content}</td></tr>
<tr><th>备注</th><td>${order.desc}</td></tr>
</table>
<p><a href="/admin/myAdmin?action=getGoodsPojoByOrder&order_id=${order.id}">商品与阿姨</a></p>
</body></html>
