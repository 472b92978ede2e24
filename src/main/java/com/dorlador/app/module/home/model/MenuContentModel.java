/*
 * Holds one work-menu type string together with a list of execute menu entries, through plain
 * getters and setters that do no checks, so either value may be null.
 */
package com.dorlador.app.module.home.model;

import java.util.List;

/**
 * 存储品牌菜单返回实体类
 *
 */
public class MenuContentModel {
    private String WorkMenuType;
    private List<MenuModel> ExecuteMenuList;

    public String getWorkMenuType() {
        return WorkMenuType;
    }

    public void setWorkMenuType(String workMenuType) {
        WorkMenuType = workMenuType;
    }

    public List<MenuModel> getExecuteMenuList() {
        return ExecuteMenuList;
    }

    public void setExecuteMenuList(List<MenuModel> executeMenuList) {
        ExecuteMenuList = executeMenuList;
    }
}
