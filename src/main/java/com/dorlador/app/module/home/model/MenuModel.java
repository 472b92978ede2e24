/*
 * Describes one menu entry: its numeric id, type, name, picture and URL, all through plain
 * accessors. Because it is Serializable, an entry can be put into an Intent extra or a Bundle.
 */
package com.dorlador.app.module.home.model;

import java.io.Serializable;

/**
 * 菜单实体类
 *
 */
public class MenuModel implements Serializable{

    private String MenuType;
    /**
     * The office screen switches on this id to choose which screen to open (3, 5, 6, 11 and 13 are
     * handled), so the ids sent here must match those cases.
     */
    private int Id;
    private String MenuName;
    private String MenuPic;
    private String MenuUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public String getMenuPic() {
        return MenuPic;
    }

    public void setMenuPic(String menuPic) {
        MenuPic = menuPic;
    }

    public String getMenuType() {
        return MenuType;
    }

    public void setMenuType(String menuType) {
        MenuType = menuType;
    }

    public String getMenuUrl() {
        return MenuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        MenuUrl = menuUrl;
    }

}
