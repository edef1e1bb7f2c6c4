/*
 * Holds the settings of one title row: its text, an image resource id, a type code, a text color
 * and whether a more link shows. Each constructor sets a different subset of fields and leaves the
 * rest at Java defaults, so unset ints read as 0 and showMore reads as false.
 */
package com.galvitor.leliang.common.bean;

//标题和箭头布局bean
public class TitleBean {
    private String title;//标题
    private int imageResid;//图片id
    private int type;//类型,取TYPYE_*常量
    private int color;//显示的Title字体颜色
    private boolean showMore;//是否显示标题右边的更多

    /**
     * Type codes are compared by value. The default 0 matches none of them, so a bean built
     * without a type carries no known code.
     */
    public final static int TYPYE_COMMUNICATION = 0x0200;//孕期交流

    public final static int TYPYE_COMMUNICATION_SENSE = 0x0210;//孕期有感
    public final static int TYPYE_REMAITUIJIAN = 0x0220;//热卖推荐
    public final static int TYPYE_PINPAIREBANG = 0x0230;//品牌热榜
    public final static int TYPYE_OFFLINESTORE = 0x0110;//线下门店

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public TitleBean() {
    }

    /**
     * Leaves color at 0 and showMore false; callers who need them set them through the setters.
     */
    public TitleBean(String title, int imageResid, int type) {
        this.title = title;
        this.imageResid = imageResid;
        this.type = type;
    }

    /**
     * Leaves type at 0, which is outside the TYPYE_* codes.
     */
    public TitleBean(String title, int imageResid, int color, boolean showMore) {
        this.title = title;
        this.imageResid = imageResid;
        this.color = color;
        this.showMore = showMore;
    }

    /**
     * Color comes before type here, while the three-argument form takes type third. Both are ints,
     * so swapped arguments still compile.
     */
    public TitleBean(String title, int imageResid, int color, int type, boolean showMore) {
        this.title = title;
        this.imageResid = imageResid;
        this.color = color;
        this.showMore = showMore;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResid() {
        return imageResid;
    }

    public void setImageResid(int imageResid) {
        this.imageResid = imageResid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
