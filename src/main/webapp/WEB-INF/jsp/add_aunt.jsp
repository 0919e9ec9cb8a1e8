<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>添加阿姨</title></head>
<body>
<h3>添加阿姨</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/addAunt" method="post" target="reply">
<p>姓名 <input name="name" required> 身份证号 <input name="no" required> 电话 <input name="tel"></p>
<p>生日 <input name="birthday" placeholder="yyyy-MM-dd"> 状态 <input name="flag" type="number" value="1" required></p>
<p>合同开始 <input name="con_stardate" placeholder="yyyy-MM-dd"> 合同结束 <input name="con_enddate" placeholder="yyyy-MM-dd"></p>
<p>服务类型 <select name="type"><option value="">无</option><c:forEach items="${goodsType}" var="t"><option value="${t.id}">${t.name}</option></c:forEach></select>
头像路径 <input name="head" placeholder="upload/..."></p>
<p>说明 <textarea name="desc"></textarea></p>
<input type="submit" value="添加">
</form>
<p><a href="/admin/goAdminAuntList">阿姨列表</a></p>
</body></html>
