<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>编辑商品</title></head>
<body>
<h3>编辑商品 ${goods.goodsId}：${goods.goodsName}</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<c:set var="gid" value="${goods.goodsId}"/>
<c:set var="act" value="/admin/myAdmin?id=${gid}&action="/>
<p>类型：${goods.goodsType.name}，分类：${goods.category.name}，品牌：${goods.brand.name}，库存：${goods.goodsNumber}，添加时间：${goods.addTime}，更新：${goods.lastUpdate}</p>
<p>上架 ${goods.isShelves} <a href="${act}updateShelves&flag=${goods.isShelves == 1 ? 0 : 1}" target="reply">切换</a>
| 精品 ${goods.isBest} <a href="${act}updateBest&flag=${goods.isBest == 1 ? 0 : 1}" target="reply">切换</a>
| 新品 ${goods.isNew} <a href="${act}updateNew&flag=${goods.isNew == 1 ? 0 : 1}" target="reply">切换</a>
| 热销 ${goods.isHot} <a href="${act}updateHot&flag=${goods.isHot == 1 ? 0 : 1}" target="reply">切换</a>
| <a href="/admin/myAdmin?action=deleteGoods&goods_id=${gid}" target="reply">删除商品</a></p>
<h4>基本信息</h4>
<form action="/admin/myAdmin" method="post" target="reply">
<input type="hidden" name="action" value="updateGoodsBaseInfo"><input type="hidden" name="goods_update_id" value="${gid}">
<p>名称 <input name="goods_name" value="${goods.goodsName}"> 货号 <input name="goods_sn" value="${goods.goodsSn}"> 图片路径 <input name="goodsImg" value="${goods.goodsImg}"></p>
<p>分类编号 <input name="category_id" type="number" value="${goods.category.id}" required>
扩展分类编号 <c:forEach items="${goods.catList}" var="ec"><input name="category_extend" type="number" value="${ec.id}"> </c:forEach><input name="category_extend" type="number"></p>
<p>品牌 <select name="brand_id"><option value="">无</option><c:forEach items="${brandList}" var="b"><option value="${b.id}" ${b.id == goods.brand.id ? 'selected' : ''}>${b.name}</option></c:forEach></select>
（类型：<c:forEach items="${typeList}" var="t">${t.id} ${t.name}；</c:forEach>）</p>
<p>本店价 <input name="shop_price" value="${goods.shopPrice}"> 市场价 <input name="market_price" value="${goods.marketPrice}"> 会员价 <input name="vip_price" value="${goods.vipPrice}"> 消费价 <input name="cons_price" value="${goods.consPrice}"> 用户价 <input name="user_price" value="${goods.userPrice}"></p>
<p>促销 <input name="is_promote" type="number" value="${goods.isPromote}" required> 促销价 <input name="promote_price" value="${goods.promotePrice}"> 开始 <input name="promote_start_date" value="${goods.promoteStartDate}"> 结束 <input name="promote_end_date" value="${goods.promoteEndDate}"></p>
<p>积分 <input name="integral" type="number" value="${goods.integral}" required> 赠送积分 <input name="give_integral" type="number" value="${goods.giveIntegral}" required></p>
<input type="submit" value="保存">
</form>
<h4>属性</h4>
<ul><c:forEach items="${goods.attrList}" var="a"><li>${a.name}：${a.value}（${a.price}）</li></c:forEach></ul>
<h4>相册</h4>
<c:forEach items="${goods.imgsList}" var="i"><p><img src="/${i.thumbUrl}" alt="${i.imgOriginal}" height="60"> ${i.imgDesc} <a href="/admin/myAdmin?action=deleteGoodsImg&id=${i.goodsGalleryId}" target="reply">删除</a></p></c:forEach>
<h4>配件商品</h4>
<form action="/admin/searchRelationGoods" method="get" target="reply">找商品：分类编号 <input name="category_search" type="number"> 品牌 <select name="search_brand"><option value="">全部</option><c:forEach items="${brandList}" var="b"><option value="${b.id}">${b.name}</option></c:forEach></select> 关键词 <input name="search_keyword"> <input type="submit" value="搜索"></form>
<form action="/admin/myAdmin" method="post" target="reply"><input type="hidden" name="action" value="addProductParts"><input type="hidden" name="goods_parts_id" value="${gid}">
<c:forEach items="${goods.partsList}" var="p"><label><input type="checkbox" name="station_list_to1" value="${p.goodsId}-${p.goodsPrice}" checked>${p.goodsId} ${p.goodsName} ${p.goodsPrice}</label><br></c:forEach>
新配件（商品编号-价格） <input name="station_list_to1" placeholder="12-9.90" required> <input type="submit" value="保存配件"></form>
<h4>关联文章</h4>
<form action="/admin/myAdmin" method="get" target="reply"><input type="hidden" name="action" value="searchCmsByMod">找文章：模块编号 <input name="cmsType"> 关键词 <input name="keywords"> <input type="submit" value="搜索"></form>
<form action="/admin/myAdmin" method="post" target="reply"><input type="hidden" name="action" value="addCmsByMod"><input type="hidden" name="goods_article_id" value="${gid}">
<c:forEach items="${goods.articleList}" var="m"><label><input type="checkbox" name="station_list_to" value="${m.id}" checked>${m.id} ${m.name}</label><br></c:forEach>
新文章编号 <input name="station_list_to" type="number" required> <input type="submit" value="保存关联文章"></form>
<h4>商品分类</h4><pre>${mlt}</pre>
<h4>内容模块</h4><pre>${mlt2}</pre>
</body></html>
