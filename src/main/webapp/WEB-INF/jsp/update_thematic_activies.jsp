<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>编辑专题活动</title></head>
<body>
<h3>编辑专题活动 ${thematic_id}：${thematic.name}</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<p>标题：${thematic.title}，关键词：${thematic.keywords}，时间：${thematic.startDate} ~ ${thematic.endDate}，样式：${thematic.style}，模板：${thematic.template}，标志：${thematic.flag}</p>
<p>描述：${thematic.desc}</p>
<p><img src="/${thematic.img}" alt="${thematic.img}" height="80"></p>
<h4>详情</h4>
<form action="/admin/thematic" method="post" target="reply"><input type="hidden" name="action" value="updateThematicDesc"><input type="hidden" name="thematic_desc_id" value="${thematic_id}">
<textarea name="longDesc" rows="6" cols="80">${thematic.longdesc}</textarea><br><input type="submit" value="保存详情"></form>
<h4>活动商品</h4>
<form action="/admin/searchRelationGoods" method="get" target="reply">找商品：分类编号 <input name="category_search" type="number"> 品牌 <select name="search_brand"><option value="">全部</option><c:forEach items="${brandList}" var="b"><option value="${b.id}">${b.name}</option></c:forEach></select> 关键词 <input name="search_keyword"> <input type="submit" value="搜索"></form>
<form action="/admin/thematic" method="post" target="reply"><input type="hidden" name="action" value="addThematicGoods"><input type="hidden" name="thematic_goods_id" value="${thematic_id}">
<c:forEach items="${thematic.goodsList}" var="g"><label><input type="checkbox" name="station_list_to1" value="${g.goodsId}-${g.shopPrice}" checked>${g.goodsId} ${g.goodsName} ${g.shopPrice}</label><br></c:forEach>
新商品（商品编号-活动价） <input name="station_list_to1" placeholder="12-9.90" required> <input type="submit" value="保存商品"></form>
<h4>活动文章</h4>
<form action="/admin/myAdmin" method="get" target="reply"><input type="hidden" name="action" value="searchCmsByMod">找文章：模块编号 <input name="cmsType"> 关键词 <input name="keywords"> <input type="submit" value="搜索"></form>
<form action="/admin/thematic" method="post" target="reply"><input type="hidden" name="action" value="addThematicCms"><input type="hidden" name="thematic_article_id" value="${thematic_id}">
<c:forEach items="${thematic.cmsList}" var="m"><label><input type="checkbox" name="station_list_to2" value="${m.id}" checked>${m.id} ${m.name}</label><br></c:forEach>
新文章编号 <input name="station_list_to2" type="number" required> <input type="submit" value="保存文章"></form>
<h4>相册</h4>
<c:forEach items="${thematic.imgList}" var="i"><a href="/${i.img_path}"><img src="/${i.small_path}" alt="${i.small_path}" height="60"></a> </c:forEach>
<form action="/admin/uploadCommonFile" method="post" enctype="multipart/form-data" target="reply">1. 上传图片 <input type="file" name="file" multiple> <input type="submit" value="上传"></form>
<form action="/admin/thematic" method="post" target="reply"><input type="hidden" name="action" value="addActivityImg"><input type="hidden" name="thematic_img_id" value="${thematic_id}">2. <input type="submit" value="把上传的图片加入相册"></form>
<h4>商品分类</h4><pre>${mlt}</pre>
<h4>内容模块</h4><pre>${mlt2}</pre>
</body></html>
