<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${not empty sessionScope.user}">
<jsp:useBean id="as" class="com.lordenor.service.AdminService"/>
<jsp:useBean id="common" class="com.lordenor.bean.Common"/>
<jsp:useBean id="url" class="com.lordenor.tool.CommonUrl"/>
<%-- role 1 sees every customer (flag 1), other roles their own (flag 2), as GetClientService does --%>
<c:set var="user" value="${sessionScope.user}"/>
<c:set var="flag" value="${user.role == 1 ? 1 : 2}"/>
<c:set var="size" value="${url.getValue('admin_pahe') + 0}"/>
<c:set var="pub" value="${empty param.pub ? 1 : param.pub + 0}"/>
<c:set var="crawl" value="${empty param.crawl ? 1 : param.crawl + 0}"/>
<c:set var="pro" value="${empty param.pro ? 1 : param.pro + 0}"/>
<c:set var="sign" value="${empty param.sign ? 1 : param.sign + 0}"/>
<c:set var="apply" value="${empty param.apply ? 1 : param.apply + 0}"/>
<c:set var="conclusions" value="${common.conclusionList}"/>
<c:set var="delays" value="${common.delayList}"/>
<!DOCTYPE html>
<html><head><title>客户池</title></head>
<body>
<iframe name="reply" style="width:100%;height:3em"></iframe>

<h3>公海客户</h3>
<table border="1">
<tr><th>编号</th><th>类型</th><th>名称</th><th>联系人</th><th>电话</th><th>QQ</th><th>产品</th><th>来源</th><th></th></tr>
<c:forEach items="${as.getCustomerForPublic(pub, size, flag)}" var="c">
<tr><td>${c.id}</td><td>${c.type}</td><td>${c.name}</td><td>${c.person}</td><td>${c.tel}</td><td>${c.qq}</td><td>${c.product}</td><td>${c.suorce}</td>
<td><form action="/admin/crawlCustomer" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="submit" value="抓取"></form></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${(as.countCustomerForPublic(flag) + size - 1) / size}" var="p"><a href="?pub=${p}">${p}</a> </c:forEach>（第${pub}页）</p>

<h3>已抓取的客户</h3>
<table border="1">
<tr><th>编号</th><th>名称</th><th>联系人</th><th>电话</th><th>QQ</th><th>抓取人</th><th>抓取时间</th><th></th></tr>
<c:forEach items="${as.getCrawlByUsername(flag, crawl, size, user.username)}" var="c">
<tr><td>${c.id}</td><td>${c.name}</td><td>${c.person}</td><td>${c.tel}</td><td>${c.qq}</td><td>${c.user}</td><td>${c.time}</td>
<td><form action="/admin/protectCustomer" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="submit" value="保护"></form>
<form action="/admin/giveUpCustomer" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="submit" value="放弃"></form>
<form action="/admin/signAction" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}">内容 <input name="content" required> 金额 <input name="price" size="6" required><input type="submit" value="签单"></form></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${(as.countCrawlByUsername(flag, user.username) + size - 1) / size}" var="p"><a href="?crawl=${p}">${p}</a> </c:forEach>（第${crawl}页）</p>

<h3>已保护的客户</h3>
<table border="1">
<tr><th>编号</th><th>名称</th><th>联系人</th><th>电话</th><th>QQ</th><th>保护人</th><th>保护至</th><th></th></tr>
<c:forEach items="${as.getProtectionByUser(flag, pro, size, user.username)}" var="c">
<tr><td>${c.id}</td><td>${c.name}</td><td>${c.person}</td><td>${c.tel}</td><td>${c.qq}</td><td>${c.user1}</td><td>${c.time1_end}</td>
<td><form action="/admin/extensionAction" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="submit" value="申请延期"></form>
<form action="/admin/giveUpCustomer" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="submit" value="放弃"></form>
<form action="/admin/signAction" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}">内容 <input name="content" required> 金额 <input name="price" size="6" required><input type="submit" value="签单"></form></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${(as.countProtectionByUser(flag, user.username) + size - 1) / size}" var="p"><a href="?pro=${p}">${p}</a> </c:forEach>（第${pro}页）</p>

<h3>延期申请</h3>
<table border="1">
<tr><th>客户编号</th><th>名称</th><th>电话</th><th>保护至</th><th>申请人</th><th>申请时间</th><th>审核</th></tr>
<c:forEach items="${as.getAlipyForUser(flag, apply, size, user.id)}" var="c">
<tr><td>${c.id}</td><td>${c.name}</td><td>${c.tel}</td><td>${c.time1_end}</td><td>${c.userAliply.user}</td><td>${c.userAliply.time}</td>
<td><c:choose><c:when test="${c.userAliply.flag == 0}">
<form action="/admin/examine" method="post" target="reply"><input type="hidden" name="cid" value="${c.id}"><input type="hidden" name="aid" value="${c.userAliply.id}"><input type="hidden" name="endTiem" value="${c.time1_end}">
<select name="conclusion"><c:forEach items="${conclusions}" var="o"><option value="${o.id}">${o.name}</option></c:forEach></select>
<select name="days"><c:forEach items="${delays}" var="o"><option value="${o.id}">${o.name}</option></c:forEach></select>
意见 <input name="content"><input type="submit" value="审核"></form>
</c:when><c:otherwise><c:forEach items="${conclusions}" var="o"><c:if test="${o.id == c.userAliply.flag}">${o.name}</c:if></c:forEach> ${c.userAliply.reason}</c:otherwise></c:choose></td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${(as.countAlipyForUser(flag, user.id) + size - 1) / size}" var="p"><a href="?apply=${p}">${p}</a> </c:forEach>（第${apply}页）</p>

<h3>签单客户</h3>
<table border="1">
<tr><th>编号</th><th>名称</th><th>联系人</th><th>电话</th><th>签单内容</th><th>签单金额</th><th>签单时间</th></tr>
<c:forEach items="${as.getSignByUser(flag, sign, size, user.id)}" var="c">
<tr><td>${c.id}</td><td>${c.name}</td><td>${c.person}</td><td>${c.tel}</td><td>${c.sign.content}</td><td>${c.sign.price}</td><td>${c.sign.time}</td></tr>
</c:forEach>
</table>
<p>页码：<c:forEach begin="1" end="${(as.countSignByUser(flag, user.id) + size - 1) / size}" var="p"><a href="?sign=${p}">${p}</a> </c:forEach>（第${sign}页）</p>
</body></html>
</c:when>
<c:otherwise>
<jsp:include page="/WEB-INF/jsp/login.jsp"/>
</c:otherwise>
</c:choose>
