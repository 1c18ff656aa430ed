/*
 * Event object that names one of three main tabs, a count, and whether a badge is shown. The full
 * constructor sets all three. The empty constructor leaves tabIndex null, num zero and showBadge
 * false until the setters are called.
 */
package com.dranonix.commonlib.eventbus;

/**
 * 功能描述： tab消息
 *
 */
public class MainTabBadgeMessage {
   
    /**
     * The fixed set of tabs a badge message can target.
     */
    public enum TabIndex{
        Home,
        Message,
        Mine
    }

    private TabIndex tabIndex;
    private int num;
    private boolean showBadge;

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public TabIndex getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(TabIndex tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public MainTabBadgeMessage(){

    }

    public MainTabBadgeMessage(TabIndex tabIndex, int num, boolean showBadge){
        this.tabIndex = tabIndex;
        this.num = num;
        this.showBadge = showBadge;
    }
}
