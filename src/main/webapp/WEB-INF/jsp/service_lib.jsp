<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>客服客户</title></head>
<body>
<h3>客服客户（已签单）</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<table border="1">
<tr><th>客户编号</th><th>类型</th><th>名称</th><th>联系人</th><th>电话</th><th>QQ</th><th>产品</th><th>签单内容</th><th>签单金额</th><th>签单时间</th><th>签单人编号</th><th>客服编号</th><th>分配时间</th></tr>
<c:forEach items="${cusList}" var="c">
<tr><td>${c.id}</td><td>${c.type}</td><td>${c.name}</td><td>${c.person}</td><td>${c.tel}</td><td>${c.qq}</td><td>${c.product}</td>
<td>${c.sign.content}</td><td>${c.sign.price}</td><td>${c.sign.time}</td><td>${c.sign.user}</td><td>${c.sign.user1}</td><td>${c.sign.time1}</td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${sum}" var="p"><a href="/admin/getClientService?page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
<h4>分配签单给客服</h4>
<form action="/admin/allocation" method="post" target="reply">
签单编号 <input name="sign_id" required>
客服 <select name="user"><c:forEach items="${adminList}" var="a"><option value="${a.id}">${a.adminName}（${a.username}）</option></c:forEach></select>
<input type="submit" value="分配">
</form>
</body></html>
