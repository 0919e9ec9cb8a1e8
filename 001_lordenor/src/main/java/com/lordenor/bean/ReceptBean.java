/*
 * Feeds front-end pages with site content. Most getters run a UserService query on every call,
 * pass the bean's own fields as query parameters, and cache the result in the matching field.
 * Callers therefore set the inputs they need first (pageNo, pageSize, id, ids, flag, addr, host),
 * then read the lists. On a SQLException the error is printed, and the getter returns whatever the
 * field held before, which is null on a fresh bean.
 */
package com.lordenor.bean;

import com.lordenor.pojo.Cms;
import com.lordenor.pojo.Comment;
import com.lordenor.pojo.Cooperation;
import com.lordenor.pojo.Net;
import com.lordenor.pojo.Recept;
import com.lordenor.pojo.Slide;
import com.lordenor.pojo.Template;
import com.lordenor.service.UserService;

import java.sql.SQLException;
import java.util.List;

public class ReceptBean {
    UserService us = new UserService();

    private Integer addr;
    private List<Recept> receptList;
    private Template tpl;
    private List<Cms> cmsList;
    private Integer cmsSum;
    private Integer id;
    private String ids;
    private Integer flag;
    private Net net;

    private String host;

    private Integer pageNo;
    private Integer pageSize;

    private List<Slide> slideList;

    private List<Cooperation> cooList;

    private List<Comment> commentList;


    public List<Comment> getCommentList() {
        try {
            // id and flag are converted with toString, so if either is null a NullPointerException
            // is thrown, which the SQLException handler does not catch.
            commentList = us.getCommentByCmsId(pageNo, pageSize, id.toString(), flag.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public Integer getAddr() {
        return addr;
    }

    public void setAddr(Integer addr) {
        this.addr = addr;
    }

    public List<Recept> getReceptList() {

        try {
            // Requires addr and host to be set beforehand.
            receptList = us.getRecept(addr, host);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return receptList;
    }

    public void setReceptList(List<Recept> receptList) {
        this.receptList = receptList;
    }

    public Template getTpl() {
        try {
            // getTpl, getNet and getSlideList take no inputs from the bean, so they can be read
            // without any setup.
            tpl = us.getTemplate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tpl;
    }

    public void setTpl(Template tpl) {
        this.tpl = tpl;
    }

    public Net getNet() {
        try {
            net = us.getNet();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return net;
    }

    public void setNet(Net net) {
        this.net = net;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Cms> getCmsList() {
        try {
            // Uses the ids string together with flag and the paging fields, not the numeric id
            // that getCmsSum and getCommentList use.
            cmsList = us.getCmsByPage(pageNo, pageSize, ids, flag);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return cmsList;
    }

    public void setCmsList(List<Cms> cmsList) {
        this.cmsList = cmsList;
    }

    public Integer getCmsSum() {
        try {
            // Counts by id only, so the total does not depend on ids, flag or paging. A null id
            // throws NullPointerException.
            cmsSum = us.countCmsByMod(id.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return cmsSum;
    }

    public void setCmsSum(Integer cmsSum) {
        this.cmsSum = cmsSum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }


    public List<Slide> getSlideList() {
        try {
            slideList = us.getSlide();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return slideList;
    }

    public void setSlideList(List<Slide> slideList) {
        this.slideList = slideList;
    }

    public List<Cooperation> getCooList() {
        try {
            // Argument order differs from the cms query: flag comes first, then pageNo and
            // pageSize.
            cooList = us.getCooperation(flag, pageNo, pageSize);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return cooList;
    }

    public void setCooList(List<Cooperation> cooList) {
        this.cooList = cooList;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

}
