/*
 * Stores one photo row through Sugar ORM: its order id, a network image path, a layout path, a
 * handled path and a size. The four-argument constructor fills everything except the size, which
 * stays 0 until setImgSize is called. The fields are package-private, so code outside the package
 * must use the getters and setters.
 */
package com.belviren.idphoto.bean.db.table;

import com.orm.SugarRecord;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;

import java.io.Serializable;

@Table
public class ElecPhoto extends SugarRecord implements Serializable {

    /**
     * Marked unique in the table; this class has no getter or setter for it, though toString
     * prints it.
     */
    @Unique
    int id;
    int orderId;

    String imgNetPath;
    String layoutPath;
    String handledPath;
    long imgSize;

    /**
     * The empty constructor lets the ORM create instances when it loads rows.
     */
    public ElecPhoto() {
    }

    public ElecPhoto(int orderId, String imgNetPath, String layoutPath, String handledPath) {
        this.orderId = orderId;
        this.imgNetPath = imgNetPath;
        this.layoutPath = layoutPath;
        this.handledPath = handledPath;
    }

    public String getHandledPath() {
        return handledPath;
    }

    public String getImgNetPath() {
        return imgNetPath;
    }

    public long getImgSize() {
        return imgSize;
    }

    public String getLayoutPath() {
        return layoutPath;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setHandledPath(String handledPath) {
        this.handledPath = handledPath;
    }

    public void setImgNetPath(String imgNetPath) {
        this.imgNetPath = imgNetPath;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public void setLayoutPath(String layoutPath) {
        this.layoutPath = layoutPath;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Omits imgSize, so two rows that differ only in size print the same.
        return "ElecPhoto{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", imgNetPath='" + imgNetPath + '\'' +
                ", layoutPath='" + layoutPath + '\'' +
                ", handledPath='" + handledPath + '\'' +
                '}';
    }
}
