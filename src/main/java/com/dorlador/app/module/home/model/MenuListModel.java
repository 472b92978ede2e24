/*
 * Carries the work and execute menu lists; the office screen reads both from the response content
 * and gives each list to its own grid adapter.
 */
package com.dorlador.app.module.home.model;

import java.util.List;

/**
 * 菜单返回实体类
 *
 */
public class MenuListModel {
    private List<MenuModel> WorkMenuList;
    private List<MenuModel> ExecuteMenuList;

    public List<MenuModel> getWorkMenuList() {
        return WorkMenuList;
    }

    public void setWorkMenuList(List<MenuModel> workMenuList) {
        WorkMenuList = workMenuList;
    }

    public List<MenuModel> getExecuteMenuList() {
        return ExecuteMenuList;
    }

    public void setExecuteMenuList(List<MenuModel> executeMenuList) {
        ExecuteMenuList = executeMenuList;
    }
}
