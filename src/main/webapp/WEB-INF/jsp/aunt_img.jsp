<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>阿姨相册</title></head>
<body>
<h3>阿姨相册（阿姨 ${aunt_id}）</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<c:forEach items="${imgList}" var="i">
<p><a href="/${i.img_path}"><img src="/${i.small_path}" alt="${i.small_path}" height="80"></a>
<a href="/admin/myAdmin?action=deleteAuntImg&id=${i.id}" target="reply">删除</a></p>
</c:forEach>
<form action="/admin/uploadCommonFile" method="post" enctype="multipart/form-data" target="reply">1. 上传图片 <input type="file" name="file" multiple> <input type="submit" value="上传"></form>
<form action="/admin/myAdmin" method="post" target="reply"><input type="hidden" name="action" value="addAuntImg"><input type="hidden" name="aunt_id" value="${aunt_id}">2. <input type="submit" value="把上传的图片加入相册"></form>
<p><a href="/admin/myAdmin?action=goAuntImg&aunt_id=${aunt_id}">刷新</a></p>
</body></html>
