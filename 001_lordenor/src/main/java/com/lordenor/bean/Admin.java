/*
 * Exposes role and customer-state data to views. The menu-code and template-list getters query
 * AdminService on every call rather than returning the stored fields. The state getters turn the
 * numeric state into display labels. setRoleId must run before getMenuCode, and setState must run
 * before either label getter.
 */
package com.lordenor.bean;

import com.lordenor.service.AdminService;

import java.sql.SQLException;
import java.util.List;

public class Admin {
    private Integer roleId;
    private String menuCode;
    private List tplList;
    private Integer state;
    private String stateString;
    private String examineString;
    AdminService as = new AdminService();

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getMenuCode() {
        // Starts empty, so a SQLException (only printed) yields "" instead of null. The menuCode
        // field set by setMenuCode is never read here.
        String mit = "";
        try {
            mit = as.sqltree(roleId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mit;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public List getTplList() {
        try {
            // If the query fails, the previous tplList value is returned, which may be null.
            tplList = as.getAllTemplate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tplList;
    }

    public void setTplList(List tplList) {
        this.tplList = tplList;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getStateString() {
        // A null state throws NullPointerException on unboxing. A value outside 1–5 leaves
        // stateString as it was last computed or set.
        if (state.equals(1)) {
            stateString = "新客户";
        } else if (state.equals(2)) {
            stateString = "正在联系";
        } else if (state.equals(3)) {
            stateString = "意向客户";
        } else if (state.equals(4)) {
            stateString = "签单客户";
        } else if (state.equals(5)) {
            stateString = "废弃的客户";
        }
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }


    public String getExamineString() {
        // Reads the same state field as getStateString, but labels only codes 1 and 2.
        if (state.equals(1)) {
            examineString = "通过";
        } else if (state.equals(2)) {
            examineString = "不通过";
        }

        return examineString;
    }

    public void setExamineString(String examineString) {
        this.examineString = examineString;
    }
}
