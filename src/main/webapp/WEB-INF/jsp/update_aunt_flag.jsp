<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>阿姨上下班</title></head>
<body>
<h3>阿姨上下班与合同</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<p>编号：${aunt_id}，姓名：${aunt.name}，电话：${aunt.tel}，身份证：${aunt.no}，当前状态：${aunt.flag}</p>
<form action="/admin/addAunt" method="post" target="reply">
<input type="hidden" name="aunt_id" value="${aunt_id}">
状态 <input name="flag" type="number" value="${aunt.flag}" required>
合同开始 <input name="con_stardate" value="${aunt.con_stardate}">
合同结束 <input name="con_enddate" value="${aunt.con_enddate}">
<input type="submit" value="修改">
</form>
</body></html>
