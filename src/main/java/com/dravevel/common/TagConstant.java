/*
 * Names the four person category tags and maps each tag to its map-marker drawable. Any other tag
 * falls back to an avatar mipmap.
 */
package com.dravevel.common;

import com.dravevel.scenic.mgc.R;

public class TagConstant {

    /**
     * 重点人员经常用到的变量
     */
    public static final String ELE_PERSION_TAG_MANAGER = "manager";
    public static final String ELE_PERSION_TAG_SECURITY = "security";
    public static final String ELE_PERSION_TAG_CLEANING = "cleaning";
    public static final String ELE_PERSION_TAG_OTHER = "other";


    /**
     * type must not be null, because equals is called on it. The match is exact and
     * case-sensitive, so "Manager" gets the fallback avatar icon.
     */
    public static Integer getMarkerByType(String type) {
        Integer markerIconRes;
        if (type.equals(ELE_PERSION_TAG_MANAGER))
        {
            markerIconRes = R.drawable.map_icon01;
        } else if (type.equals(ELE_PERSION_TAG_SECURITY)) {
            markerIconRes = R.drawable.map_icon02;
        } else if (type.equals(ELE_PERSION_TAG_CLEANING)) {
            markerIconRes = R.drawable.map_icon03;
        } else if (type.equals(ELE_PERSION_TAG_OTHER)) {
            markerIconRes = R.drawable.map_icon04;
        }else{
            markerIconRes = R.mipmap.dianzixungeng_details_icon_touxiang;
        }
        return markerIconRes;
    }
}
