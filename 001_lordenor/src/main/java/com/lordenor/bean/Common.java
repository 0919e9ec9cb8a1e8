/*
 * Supplies fixed option lists for form dropdowns, plus the site Net record loaded through
 * UserService. Each list getter rebuilds its list from hard-coded CommonPojo entries on every call
 * and replaces the field, so values passed to the matching setter are never returned. Some entries
 * carry numeric ids: the state and conclusion ids are the same codes that Admin.getStateString and
 * getExamineString turn back into labels.
 */
package com.lordenor.bean;

import com.lordenor.pojo.CommonPojo;
import com.lordenor.pojo.Net;
import com.lordenor.service.UserService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Common {
    UserService us = new UserService();
    private Net net;

    /**
     * Initialized empty, but every getter replaces these with a new list before returning.
     */
    private List<CommonPojo> proList = new ArrayList<CommonPojo>();
    private List<CommonPojo> typeList = new ArrayList<CommonPojo>();
    private List<CommonPojo> conList = new ArrayList<CommonPojo>();
    private List<CommonPojo> stateList = new ArrayList<CommonPojo>();
    private List<CommonPojo> conclusionList = new ArrayList<CommonPojo>();
    private List<CommonPojo> delayList = new ArrayList<CommonPojo>();



    public List<CommonPojo> getTypeList() {
        // Entries here carry only names; their ids are left unset.
        typeList = new ArrayList<CommonPojo>();
        CommonPojo ct1 = new CommonPojo();
        CommonPojo ct2 = new CommonPojo();
        ct1.setName("个人");
        ct2.setName("企业");
        typeList.add(ct1);
        typeList.add(ct2);
        return typeList;
    }

    public void setTypeList(List<CommonPojo> typeList) {
        this.typeList = typeList;
    }

    public Net getNet() {
        // A SQLException is printed and null is returned, leaving the net field unchanged.
        try {
            net = us.getNet();
            return net;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setNet(Net net) {
        this.net = net;
    }

    public List<CommonPojo> getProList() {
        // Six product names in a fixed display order. No ids are set, so callers can only match on
        // name.
        proList = new ArrayList<CommonPojo>();
        CommonPojo pro1 = new CommonPojo();
        CommonPojo pro2 = new CommonPojo();
        CommonPojo pro3 = new CommonPojo();
        CommonPojo pro4 = new CommonPojo();
        CommonPojo pro5 = new CommonPojo();
        CommonPojo pro6 = new CommonPojo();
        pro1.setName("金融O2O");
        pro2.setName("p2p小额贷款");
        pro3.setName("众筹系统");
        pro4.setName("担保流程管理系统");
        pro5.setName("垂直金融搜索平台");
        pro6.setName("担保小贷服务系统");
        proList.add(pro1);
        proList.add(pro2);
        proList.add(pro3);
        proList.add(pro4);
        proList.add(pro5);
        proList.add(pro6);
        return proList;
    }

    public void setProList(List<CommonPojo> proList) {
        this.proList = proList;
    }

    public List<CommonPojo> getConList() {
        // Contact channels, names only.
        conList = new ArrayList<CommonPojo>();
        CommonPojo ct1 = new CommonPojo();
        CommonPojo ct2 = new CommonPojo();
        CommonPojo ct3 = new CommonPojo();
        ct1.setName("电话");
        ct2.setName("阿里旺旺");
        ct3.setName("QQ");
        conList.add(ct1);
        conList.add(ct2);
        conList.add(ct3);

        return conList;
    }

    public void setConList(List<CommonPojo> conList) {
        this.conList = conList;
    }

    public List<CommonPojo> getStateList() {
        // Ids 1, 2, 3 and 5 follow the state codes that Admin.getStateString decodes. Code 4 has a
        // label there but no entry in this list, so it cannot be picked from it.
        stateList = new ArrayList<CommonPojo>();
        CommonPojo ct1 = new CommonPojo();
        CommonPojo ct2 = new CommonPojo();
        CommonPojo ct3 = new CommonPojo();
        CommonPojo ct5 = new CommonPojo();
        ct1.setName("新客户");
        ct1.setId(1);
        ct2.setName("正在联系");
        ct2.setId(2);
        ct3.setName("意向客户");
        ct3.setId(3);
        ct5.setName("废弃的客户");
        ct5.setId(5);
        stateList.add(ct1);
        stateList.add(ct2);
        stateList.add(ct3);
        stateList.add(ct5);

        return stateList;
    }

    public void setStateList(List<CommonPojo> stateList) {
        this.stateList = stateList;
    }

    public List<CommonPojo> getConclusionList() {
        // Ids 1 and 2 are the codes that Admin.getExamineString maps back to these same two
        // labels.
        conclusionList = new ArrayList<CommonPojo>();
        CommonPojo ct1 = new CommonPojo();
        CommonPojo ct2 = new CommonPojo();
        ct1.setName("通过");
        ct1.setId(1);
        ct2.setName("不通过");
        ct2.setId(2);

        conclusionList.add(ct1);
        conclusionList.add(ct2);

        return conclusionList;
    }

    public void setConclusionList(List<CommonPojo> conclusionList) {
        this.conclusionList = conclusionList;
    }

    public List<CommonPojo> getDelayList() {
        // Each id equals the day count in its name; for example, id 3 is named 3天, so the id alone
        // gives the number of days.
        delayList = new ArrayList<CommonPojo>();

        CommonPojo ct1 = new CommonPojo();
        CommonPojo ct2 = new CommonPojo();
        CommonPojo ct3 = new CommonPojo();
        CommonPojo ct4 = new CommonPojo();
        CommonPojo ct5 = new CommonPojo();
        ct1.setName("1天");
        ct1.setId(1);
        ct2.setName("2天");
        ct2.setId(2);
        ct3.setName("3天");
        ct3.setId(3);
        ct4.setName("4天");
        ct4.setId(4);
        ct5.setName("5天");
        ct5.setId(5);
        delayList.add(ct1);
        delayList.add(ct2);
        delayList.add(ct3);
        delayList.add(ct4);
        delayList.add(ct5);

        return delayList;
    }

    public void setDelayList(List<CommonPojo> delayList) {
        this.delayList = delayList;
    }

}
