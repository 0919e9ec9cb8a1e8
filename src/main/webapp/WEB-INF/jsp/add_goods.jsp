<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html><head><title>添加商品</title></head>
<body>
<h3>添加商品</h3>
<iframe name="reply" style="width:100%;height:3em"></iframe>
<form action="/admin/myAdmin" method="get"><input type="hidden" name="action" value="goUpdateGoods">编辑商品 编号 <input name="id" required> <input type="submit" value="打开"></form>
<form action="/admin/addCommodityBase" method="post" target="reply">
<p>名称 <input name="goods_name" required> 名称样式 <input name="goods_name_style"> 货号 <input name="goods_sn"></p>
<p>分类编号 <input name="category_id" type="number" value="0" required> 扩展分类编号 <input name="category_extend" type="number"> <input name="category_extend" type="number"></p>
<p>品牌 <select name="brand_id"><option value="">无</option><c:forEach items="${brandList}" var="b"><option value="${b.id}">${b.name}</option></c:forEach></select>
类型 <select name="goods_type"><option value="0">无</option><c:forEach items="${typeList}" var="t"><option value="${t.id}">${t.name}</option></c:forEach></select></p>
<p>本店价 <input name="shop_price" value="0"> 市场价 <input name="market_price" value="0"> 会员价 <input name="vip_price" value="0"> 消费价 <input name="cons_price" value="0"> 用户价 <input name="user_price" value="0"></p>
<p>促销价 <input name="promote_price" value="0"> 促销开始 <input name="promote_start_date"> 促销结束 <input name="promote_end_date"> <label><input type="checkbox" name="is_promote" value="1">促销</label></p>
<p>重量 <input name="goods_weight" value="0"> 库存 <input name="goods_number" type="number" value="0" required> 警告数量 <input name="warn_number" type="number" value="0" required> 点击数 <input name="click_count" type="number" value="0" required></p>
<p>积分 <input name="integral" type="number" value="0" required> 赠送积分 <input name="give_integral" type="number" value="0" required> 红包类型 <input name="bonus_type_id" type="number" value="0" required></p>
<p><label><input type="checkbox" name="is_real" value="1" checked>实物</label> <label><input type="checkbox" name="is_on_sale" value="1" checked>可销售</label> <label><input type="checkbox" name="is_alone_sale" value="1" checked>可单独销售</label>
<label><input type="checkbox" name="is_best" value="1">精品</label> <label><input type="checkbox" name="is_new" value="1">新品</label> <label><input type="checkbox" name="is_hot" value="1">热销</label> <label><input type="checkbox" name="is_shelves" value="1">上架</label></p>
<p>关键词 <input name="keywords"> 扩展代码 <input name="extension_code"> 添加时间 <input name="add_time"> 图片路径 <input name="img" placeholder="upload/..."></p>
<p>简介 <textarea name="goods_brief"></textarea> 详情 <textarea name="goods_desc"></textarea> 备注 <textarea name="seller_note"></textarea></p>
<input type="submit" value="添加">
</form>
<h4>商品分类</h4><pre>${mlt}</pre>
<h4>内容模块</h4><pre>${mlt2}</pre>
</body></html>
