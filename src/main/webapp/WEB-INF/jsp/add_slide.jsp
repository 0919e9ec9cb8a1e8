<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>幻灯片</title></head>
<body>
<h3>幻灯片</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/goAddSlide" method="get">幻灯片编号 <input name="id" value="${id}"> <input type="submit" value="打开"></form>
<c:if test="${slide != null}">
<table border="1">
<tr><th>编号</th><td>${slide.id}</td></tr>
<tr><th>标题</th><td>${slide.title}</td></tr>
<tr><th>链接</th><td>${slide.url}</td></tr>
<tr><th>排序</th><td>${slide.order}</td></tr>
<tr><th>图片</th><td><img src="/${slide.img}" alt="${slide.img}" height="80"></td></tr>
</table>
<form action="/admin/deleteSlide" method="post" target="reply"><input type="hidden" name="slide_id" value="${slide.id}"><input type="submit" value="删除此幻灯片"></form>
</c:if>
</body></html>
