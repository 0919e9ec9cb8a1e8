<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>单页内容</title></head>
<body>
<h3>单页内容（模块 ${modId}）</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<c:if test="${cms != null}">
<h4>${cms.name}</h4>
<p>编号：${cms.id}，来源：${cms.suroce}，作者：${cms.person}，时间：${cms.time}，关键词：${cms.keyword}</p>
<p>${cms.description}</p>
<div>${cms.content}</div>
<form action="/admin/deleteCms" method="post" target="reply"><input type="hidden" name="cms_id" value="${cms.id}"><input type="submit" value="删除此内容"></form>
</c:if>
<form action="/admin/deleteModular" method="post" target="reply"><input type="hidden" name="id" value="${modId}"><input type="submit" value="删除本模块"></form>
</body></html>
