/*
 * Describes one menu entry with its id, display texts and link strings, plus five boolean flags
 * covering download, install, open and in-app state. The accessors are plain, so nothing keeps the
 * flags consistent with each other. A caller may, for instance, set isDownloading and hasDownload
 * both to true, and the object simply keeps both.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchMenuModel {
     /*
     "Id"	//组件接口ID
     "MenuName"	//组件接口名称
     "MenuPic"	//图标地址
     "MenuType"	//分类类型
     "MenuUrl"	//跳转地址
     "hasDownload"	//是否已下载
     "hasOpened"	//是否已打开
     */

    private int Id;
    private String MenuName;
    private String MenuPic;
    private String MenuType;
    private String MenuUrl;
    /**
     * AndroidKey, DownloadAddress, DownloadiOS, assemType and assemSign share their names with
     * fields of WorkBenchBrandAssemModel. This class copies nothing from that one, so any such
     * values must be set by the caller.
     */
    private String AndroidKey;
    private String DownloadAddress;
    private String DownloadiOS;
    /**
     * All five flags start false on a new instance and change only through their setters.
     */
    private boolean hasDownload;
    private boolean hasOpened;
    private boolean hasInstalled;
    private boolean isDownloading;
    private boolean isInApp;
    private String assemType;
    private String assemSign;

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

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public boolean isHasOpened() {
        return hasOpened;
    }

    public void setHasOpened(boolean hasOpened) {
        this.hasOpened = hasOpened;
    }

    /**
     * The accessors for isDownloading and isInApp drop the is prefix, giving the bean properties
     * downloading and inApp. By contrast, hasDownload keeps its full name and is read through an
     * isHas getter.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isInApp() {
        return isInApp;
    }

    public void setInApp(boolean inApp) {
        isInApp = inApp;
    }

    public boolean isHasInstalled() {
        return hasInstalled;
    }

    public void setHasInstalled(boolean hasInstalled) {
        this.hasInstalled = hasInstalled;
    }

    public String getAndroidKey() {
        return AndroidKey;
    }

    public void setAndroidKey(String androidKey) {
        AndroidKey = androidKey;
    }

    public String getDownloadAddress() {
        return DownloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        DownloadAddress = downloadAddress;
    }

    public String getDownloadiOS() {
        return DownloadiOS;
    }

    public void setDownloadiOS(String downloadiOS) {
        DownloadiOS = downloadiOS;
    }

    public String getAssemType() {
        return assemType;
    }

    public void setAssemType(String assemType) {
        this.assemType = assemType;
    }

    public String getAssemSign() {
        return assemSign;
    }

    public void setAssemSign(String assemSign) {
        this.assemSign = assemSign;
    }

}
