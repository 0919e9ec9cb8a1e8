<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>资金记录</title></head>
<body>
<h3>会员 ${user_id} 的资金记录</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/goUserCapitalTransactions" method="get">
会员编号 <input name="user_id" value="${user_id}" required>
方向 <select name="direction"><option value="1" ${direction == '1' ? 'selected' : ''}>充值</option><option value="2" ${direction == '2' ? 'selected' : ''}>扣费</option></select>
来源 <input name="source" type="number" value="${source}">
从 <input name="stratDate" type="date" value="${stratDate}"> 到 <input name="endDate" type="date" value="${endDate}">
<input type="submit" value="查询">
</form>
<p>合计：${sum} 元</p>
<table border="1">
<tr><th>日期</th><th>金额</th><th>来源</th><th>账户</th><th>操作人</th><th>站点</th><th>订单</th></tr>
<c:forEach items="${moneyList}" var="m">
<tr><td>${m.year}-${m.month}-${m.day}</td><td>${m.money}</td><td>${m.source}</td><td>${m.account}</td><td>${m.admin}</td><td>${m.store}</td><td>${m.order}</td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${row}" var="p"><a href="/admin/goUserCapitalTransactions?user_id=${user_id}&direction=${direction}&source=${source}&stratDate=${stratDate}&endDate=${endDate}&page=${p}">${p}</a> </c:forEach>（第${pageNo}页）</p>
<h4>充值或扣费</h4>
<form action="/admin/updateUserMoney" method="post" target="reply">
会员电话 <input name="tel" required>
<select name="action"><option value="add">充值</option><option value="reduce">扣费</option></select>
金额 <input name="money" required>
<input type="submit" value="提交">
</form>
</body></html>
