/*
 * Holds system configuration parsed by Gson: a list of ClothesItem entries, delivery type entries
 * with day ranges, a Notice of customer-service and printing texts, and the addr_download_zip
 * string. The two lists are read through getters that replace a missing JSON array with an empty
 * read-only list. notice and the download string are public fields and stay null when their keys
 * are absent.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SystemConfigs implements Serializable
{
    private static final long serialVersionUID = 0x01;
    /**
     * One express_info entry: a delivery type name and its day range, both kept as raw strings.
     */
    public static class ExpressInfoItem implements Serializable
    {
        private static final long serialVersionUID = 0x01;
        @SerializedName("type_name")
        public final String type_name;
        @SerializedName("days_range")
        public final String days_range;
        public ExpressInfoItem(String type_name, String days_range)
        {
            this.type_name = type_name;
            this.days_range = days_range;
        }
    }
    /**
     * Texts from the notice object; every field is a string and stays null if the JSON omits its
     * key.
     */
    public static class Notice implements Serializable
    {
        private static final long serialVersionUID = 0x01;
        @SerializedName("en_print_notice")
        public final String printNoticeInEn;
        @SerializedName("cs_phone")
        public final String customerPhone;
        @SerializedName("finish_notice")
        public final String finishNotice;
        @SerializedName("worktime")
        public final String workTime;
        @SerializedName("print_notice")
        public final String printNotice;
        @SerializedName("cs_qq")
        public final String cs_qq;
        public Notice(String printNoticeInEn, String customerPhone, String finishNotice, String workTime, String printNotice,String cs_qq)
        {
            this.printNoticeInEn = printNoticeInEn;
            this.customerPhone = customerPhone;
            this.finishNotice = finishNotice;
            this.workTime = workTime;
            this.printNotice = printNotice;
            this.cs_qq = cs_qq;
        }
    }
    @SerializedName("clothes_config")
    protected final List<ClothesItem> clothes_config;
    @SerializedName("express_info")
    protected final List<ExpressInfoItem> express_info;
    @SerializedName("notice")
    public final Notice notice;
    @SerializedName("addr_download_zip")
    public final String addr_download_url;
    /**
     * The parameter order (clothes, express, download string, notice) differs from the field
     * declaration order, which matters for positional calls.
     */
    public SystemConfigs(List<ClothesItem> clothes_config, List<ExpressInfoItem> express_info, String addr_download_url, Notice notice)
    {
        this.clothes_config = clothes_config;
        this.express_info = express_info;
        this.addr_download_url = addr_download_url;
        this.notice = notice;
    }
    /**
     * Never null: a read-only view over the parsed list, or an empty list when clothes_config was
     * absent.
     */
    public List<ClothesItem> getClothesItems()
    {
        return ((clothes_config != null) ? Collections.unmodifiableList(clothes_config) : Collections.<ClothesItem>emptyList());
    }
    /**
     * Never null: a read-only view over the parsed list, or an empty list when express_info was
     * absent.
     */
    public List<ExpressInfoItem> getExpressInfoItems()
    {
        return ((express_info != null) ? Collections.unmodifiableList(express_info) : Collections.<ExpressInfoItem>emptyList());
    }
}
