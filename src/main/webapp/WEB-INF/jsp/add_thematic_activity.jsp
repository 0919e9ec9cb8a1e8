<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>添加专题活动</title></head>
<body>
<h3>添加专题活动</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/thematic" method="post" target="reply">
<input type="hidden" name="action" value="addActivity">
<p>名称 <input name="name" required> 标题 <input name="title"> 关键词 <input name="keywords"></p>
<p>开始 <input name="startdate" placeholder="yyyy-MM-dd"> 结束 <input name="enddate" placeholder="yyyy-MM-dd"> 样式 <input name="style"> 模板 <input name="template"> 图片路径 <input name="img" placeholder="upload/..."></p>
<p>描述 <textarea name="desc"></textarea></p>
<input type="submit" value="添加">
</form>
<p>添加后到 <a href="/admin/thematic?action=goActivity">活动列表</a> 编辑商品、文章、相册与详情。</p>
<h4>品牌</h4>
<ul><c:forEach items="${brandList}" var="b"><li>${b.id} ${b.name}</li></c:forEach></ul>
<h4>商品分类</h4><pre>${mlt}</pre>
<h4>内容模块</h4><pre>${mlt2}</pre>
</body></html>
