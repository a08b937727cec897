/*
 * Gson model of a configuration payload: each field is filled from the JSON key named in its
 * @SerializedName, and the nested static classes model the defaultTips, banner, vipRight and
 * wxConfig sub-objects. There are no setters, so outside code can only read what Gson filled in. A
 * key missing from the JSON leaves its field null, and an empty JSON array gives an empty list
 * rather than null.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configure {

    @SerializedName("defaultTips")
    private DefaultTipsDTO defaultTips;
    @SerializedName("dyScope")
    private String dyScope;
    @SerializedName("banner")
    private BannerDTO banner;
    /**
     * vipQuantity is kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("vipQuantity")
    private String vipQuantity;
    /**
     * Each element of the vipRight array becomes one VipRightDTO; null when the key is absent.
     */
    @SerializedName("vipRight")
    private List<VipRightDTO> vipRight;
    @SerializedName("wxConfig")
    private WxConfigDTO wxConfig;

    public BannerDTO getBanner() {
        return banner;
    }

    public DefaultTipsDTO getDefaultTips() {
        return defaultTips;
    }

    public String getDyScope() {
        return dyScope;
    }

    public String getVipQuantity() {
        return vipQuantity;
    }

    public List<VipRightDTO> getVipRight() {
        return vipRight;
    }

    public WxConfigDTO getWxConfig() {
        return wxConfig;
    }

    /**
     * Four plain strings read from the keys word, sensitive, water and video; any missing key
     * leaves its string null.
     */
    public static class DefaultTipsDTO {

        @SerializedName("word")
        private String word;
        @SerializedName("sensitive")
        private String sensitive;
        @SerializedName("water")
        private String water;
        @SerializedName("video")
        private String video;

        public String getSensitive() {
            return sensitive;
        }

        public String getVideo() {
            return video;
        }

        public String getWater() {
            return water;
        }

        public String getWord() {
            return word;
        }
    }

    /**
     * Wraps the array under home; getHome returns null when that key is missing.
     */
    public static class BannerDTO {
        @SerializedName("home")
        private List<HomeDTO> home;

        public List<HomeDTO> getHome() {
            return home;
        }

        /**
         * One banner item: an imageUrl plus type and to strings that the client interprets.
         */
        public static class HomeDTO {

            @SerializedName("to")
            private String to;
            @SerializedName("type")
            private String type;
            @SerializedName("imageUrl")
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTo() {
                return to;
            }

            public String getType() {
                return type;
            }
        }
    }

    /**
     * One entry of the vipRight array with icon, title and subtitle strings.
     */
    public static class VipRightDTO {

        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;

        public String getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The JSON key CustomerService starts with a capital letter while the field does not; Gson
     * matches the exact key in the annotation, so the field can be renamed but the annotation must
     * keep that spelling.
     */
    public static class WxConfigDTO {
        @SerializedName("appId")
        private String appId;
        /**
         * The key and field are both spelled cropId; the JSON must use exactly this key for the
         * value to arrive.
         */
        @SerializedName("cropId")
        private String cropId;
        @SerializedName("CustomerService")
        private List<String> customerService;

        public String getAppId() {
            return appId;
        }

        public String getCropId() {
            return cropId;
        }

        public List<String> getCustomerService() {
            return customerService;
        }
    }

}
