<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>前台栏目</title></head>
<body>
<h3>前台栏目</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/goAddRecept" method="get">栏目编号 <input name="id" value="${param.id}"> <input type="submit" value="打开"></form>
<p>上级栏目：${parent}，链接方式（is_self）：${is_self}</p>
<c:if test="${recept != null}">
<table border="1">
<tr><th>编号</th><td>${recept.id}</td></tr>
<tr><th>名称</th><td>${recept.name}</td></tr>
<tr><th>标题</th><td>${recept.title}</td></tr>
<tr><th>关键词</th><td>${recept.keywords}</td></tr>
<tr><th>描述</th><td>${recept.descript}</td></tr>
<tr><th>页面模板</th><td>${recept.jspMod}</td></tr>
<tr><th>链接</th><td>${recept.modUrl}</td></tr>
<tr><th>数据模块</th><td>${recept.data_mod} ${recept.data_modcode}</td></tr>
<tr><th>位置</th><td>${recept.address}</td></tr>
<tr><th>排序</th><td>${recept.order}</td></tr>
<tr><th>显示</th><td>${recept.is_display}</td></tr>
</table>
<form action="/admin/deleteRecept" method="post" target="reply"><input type="hidden" name="rid" value="${recept.id}"><input type="submit" value="删除此栏目"></form>
</c:if>
<h4>内容模块（导航）</h4>
<pre>${mlt}</pre>
</body></html>
