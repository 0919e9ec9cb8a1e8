/*
 * Runs every action of ThematicActivityAction through ServletCall as admin 1 and checks replies,
 * forwards and rows. The main test creates an activity and takes its id from the JSON reply. It
 * then fills the description, linked goods, linked articles, image and flag, checks them on the
 * edit page, and deletes the activity. The other tests show that saving an empty list clears
 * links, that addActivityImg with no uploaded files reports 500, and that the list's page count
 * covers every activity.
 */
package com.lordenor.my.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.lordenor.action.admin.ServletCall;
import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.service.Db;
import com.lordenor.tool.CommonUrl;

/** B16 thematic activities, every action of /admin/thematic. */
public class ThematicActivityActionTest {

	ServletCall call(String... params) throws Exception {
		return new ServletCall("POST", ServletCall.admin(1), params).run(new ThematicActivityAction());
	}

	@Test
	public void addFillPublishAndDeleteAnActivity() throws Exception {
		String name = Db.unique("活动");
		String reply = call("action", "addActivity", "name", name, "title", "春季", "keywords", "保洁", "desc", "说明",
				"startdate", "2024-01-01", "enddate", "2099-12-31", "style", "", "template", "t1", "img", "upload/a.jpg").reply();
		// The regex captures the digits of thematic_id. The whole reply is then compared exactly,
		// with that id put back in.
		String id = reply.replaceAll(".*\"thematic_id\":\"(\\d+)\".*", "$1");
		assertEquals("{\"tip\":\"专题营销基本信息添加成功\",\"thematic_id\":\"" + id + "\",\"status\":\"200\"}", reply);
		ServletCall list = call("action", "goActivity");
		assertEquals("/WEB-INF/jsp/thematic_activity_list.jsp", list.forward);
		// The newest activity is expected first in activeList.
		assertEquals(name, ((List<ThematicActivity>) list.attr("activeList")).get(0).getName());
		assertEquals("/WEB-INF/jsp/add_thematic_activity.jsp", call("action", "goAddActivity").forward);

		assertEquals("{\"tip\":\"活动详情修改成功\",\"status\":\"200\"}", call("action", "updateThematicDesc", "thematic_desc_id", id, "longDesc", "<p>详情</p>").reply());
		// Goods links use "goodsId-price" pairs in station_list_to1, and article links use plain
		// ids in station_list_to2.
		assertEquals("{\"tip\":\"关联商品添加成功\",\"status\":\"200\"}", call("action", "addThematicGoods", "thematic_goods_id", id, "station_list_to1", "7-9.90").reply());
		assertEquals("{\"tip\":\"关联文章添加成功\",\"status\":\"200\"}", call("action", "addThematicCms", "thematic_article_id", id, "station_list_to2", "8").reply());
		GoodsImg img = new GoodsImg();
		img.setOriImg("upload/b.jpg");
		img.setMinImg("upload/b_min.jpg");
		// Built by hand so that the mocked session can be stubbed to return the uploaded file list
		// under "fls" before the action runs.
		ServletCall addImg = new ServletCall("POST", ServletCall.admin(1), "action", "addActivityImg", "thematic_img_id", id);
		when(addImg.session.getAttribute("fls")).thenReturn(Arrays.asList(img));
		addImg.run(new ThematicActivityAction());
		// The image is stored as an aunt_img row flagged 'ta' and keyed by the activity id,
		// holding the small image path.
		assertEquals("upload/b_min.jpg", one("select aunt_img_small_path from aunt_img where aunt_img_flag='ta' and aunt_img_aunt=?", id));
		assertEquals("{\"tip\":\"标志修改成功\",\"status\":\"200\"}", call("action", "updateThematicFlag", "thematic_id", id, "flag", "2").reply());

		ServletCall edit = call("action", "goUpdateThematicMarket", "thematic_id", id);
		assertEquals("/WEB-INF/jsp/update_thematic_activies.jsp", edit.forward);
		ThematicActivity t = (ThematicActivity) edit.attr("thematic");
		// Description, flag 2 and the goods link are joined into one string so a single assertion
		// checks all three.
		assertEquals("<p>详情</p> 2 7 9.90", t.getLongdesc() + " " + t.getFlag() + " " + one(
				"select concat(thematic_activity_goods_goodsid,' ',thematic_activity_goods_price) from thematic_activity_goods where thematic_activity_goods_activityid=?", id));
		assertEquals("8", one("select thematic_activity_cms_cmsid from thematic_activity_cms where thematic_activity_cms_thematicid=?", id));

		assertEquals("{\"tip\":\"删除专题活动成功\",\"status\":\"200\"}", call("action", "deleteActivities", "thematic_id", id).reply());
		assertNull(one("select thematic_activity_id from thematic_activity where thematic_activity_id=?", id));
	}

	@Test
	public void savingNoGoodsOrArticlesRemovesTheLinksAndNoUploadedImagesIsAFailure() throws Exception {
		String id = call("action", "addActivity", "name", Db.unique("活动"), "title", "", "keywords", "", "desc", "", "startdate", "2024-01-01",
				"enddate", "2099-12-31", "style", "", "template", "t1", "img", "").reply().replaceAll(".*\"thematic_id\":\"(\\d+)\".*", "$1");
		call("action", "addThematicGoods", "thematic_goods_id", id, "station_list_to1", "7-9.90");
		call("action", "addThematicCms", "thematic_article_id", id, "station_list_to2", "8");
		// Posting without the list parameter still reports success but deletes the earlier links,
		// so both link counts drop to 0.
		assertEquals("{\"tip\":\"关联商品添加成功\",\"status\":\"200\"}", call("action", "addThematicGoods", "thematic_goods_id", id).reply());
		assertEquals("{\"tip\":\"关联文章添加成功\",\"status\":\"200\"}", call("action", "addThematicCms", "thematic_article_id", id).reply());
		assertEquals("0 0", one("select concat((select count(*) from thematic_activity_goods where thematic_activity_goods_activityid=?),' ',"
				+ "(select count(*) from thematic_activity_cms where thematic_activity_cms_thematicid=?))", id, id));
		// The session has no "fls" list here, so the image action answers with status 500.
		assertEquals("{\"tip\":\"服务器内部错误\",\"status\":\"500\"}", call("action", "addActivityImg", "thematic_img_id", id).reply());
	}

	@Test
	public void theListCountsPagesOfAllActivitiesNotOnlyTodays() throws Exception {
		call("action", "addActivity", "name", Db.unique("旧活动"), "title", "", "keywords", "", "desc", "",
				"startdate", "2020-01-01", "enddate", "2020-12-31", "style", "", "template", "t1", "img", "");
		// Counts every activity except a row with id 0, including the activity from 2020 added
		// just above.
		int all = Integer.parseInt(one("select count(*) from thematic_activity where thematic_activity_id!=0"));
		// Page size is read from the admin_pahe setting.
		int size = Integer.parseInt(CommonUrl.getValue("admin_pahe"));
		// Ceiling division: for example, 21 activities at 10 per page give (21+9)/10 = 3 pages.
		// The expired 2020 activity must be counted too.
		assertEquals((all + size - 1) / size, call("action", "goActivity").attr("sum"));
	}
}
