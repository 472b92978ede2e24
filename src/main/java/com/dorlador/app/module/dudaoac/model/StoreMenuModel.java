package com.dorlador.app.module.dudaoac.model;

import com.dorlador.app.module.home.model.MenuModel;

/**
 * 门店菜单项 (GET /SysMenu/GetStoreSysMenuList): Id 与 MenuName
 */
public class StoreMenuModel extends MenuModel {
}
