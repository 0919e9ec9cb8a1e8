<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>商品类型属性</title></head>
<body>
<h3>商品类型属性</h3>
<p>类型：${type.name}（编号 ${type_id}，启用 ${type.enabled}）</p>
<p>属性分组：<c:forEach items="${strList}" var="s">${s} </c:forEach></p>
<c:if test="${attribute != null}">
<table border="1">
<tr><th>属性编号</th><td>${attribute_id}</td></tr>
<tr><th>名称</th><td>${attribute.name}</td></tr>
<tr><th>录入方式</th><td>${attribute.input_type}</td></tr>
<tr><th>属性类型</th><td>${attribute.type}</td></tr>
<tr><th>可选值</th><td>${attribute.values}</td></tr>
<tr><th>检索</th><td>${attribute.indexs}</td></tr>
<tr><th>排序</th><td>${attribute.order}</td></tr>
<tr><th>关联</th><td>${attribute.linked}</td></tr>
<tr><th>分组</th><td>${attribute.group}</td></tr>
</table>
</c:if>
<form action="/admin/goAddGoodsAttribute" method="get">类型编号 <input name="type_id" value="${type_id}" required> 属性编号 <input name="attribute_id" value="${attribute_id}"> <input type="submit" value="打开"></form>
</body></html>
