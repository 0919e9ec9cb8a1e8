<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>商品分类</title></head>
<body>
<h3>商品分类</h3>
<form action="/admin/goAddGoodsCategory" method="get">分类编号 <input name="cat_id" value="${category_id}"> 上级分类 <input name="parent_id" value="${parent_id}"> <input type="submit" value="打开"></form>
<c:if test="${category != null}">
<table border="1">
<tr><th>编号</th><td>${category.id}</td></tr>
<tr><th>名称</th><td>${category.name}</td></tr>
<tr><th>标题</th><td>${category.title}</td></tr>
<tr><th>关键词</th><td>${category.keywords}</td></tr>
<tr><th>描述</th><td>${category.desc}</td></tr>
<tr><th>计量单位</th><td>${category.measure_unit}</td></tr>
<tr><th>排序</th><td>${category.order}</td></tr>
<tr><th>显示</th><td>${category.is_show}</td></tr>
<tr><th>导航显示</th><td>${category.show_in_nav}</td></tr>
<tr><th>价格分级</th><td>${category.grade}</td></tr>
<tr><th>筛选属性</th><td>${category.filter_attr}</td></tr>
<tr><th>模板</th><td>${category.template_file}</td></tr>
</table>
</c:if>
<h4>商品类型</h4>
<ul><c:forEach items="${typeList}" var="t"><li>${t.id} ${t.name} <a href="/admin/goAddGoodsAttribute?type_id=${t.id}">属性</a></li></c:forEach></ul>
</body></html>
