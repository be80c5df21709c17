/*
 * Chooses a device-type icon for one view in a list row and sets it through the adapter's view
 * holder. An extra value of "2" wins over everything else and gives the gateway icon. Otherwise
 * the types code is compared in order against exact string codes, and several codes share one
 * icon.
 */
package com.taltara.YKTCProject.util;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;

public class SetImageUtil {
    public static void setImage(BaseViewHolder helper, int lay, String types, String extra) {
        // For example, types "3" with extra "2" shows the gateway icon, not the temperature icon.
        if (!TextUtils.isEmpty(extra) && "2".equals(extra)) {
            helper.setImageResource(lay, R.mipmap.icon_gateway);
        } else if ("1".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_police);
        } else if ("2".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_artboard);
        } else if ("3".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_wendu_two);
        } else if ("4".equals(types) || "10".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_smoke);
        } else if ("5".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_acousto);
        } else if ("6".equals(types) || "11".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_electric);
        } else if ("7".equals(types) || "12".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_fire);
        } else if ("8".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_gateway);
        } else if ("9".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_camera);
        } else if ("13".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_temp_two);
        } else if ("14".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_water);
        } else if ("15".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_door);
        } else if ("16".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_red);
        } else if ("17".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_socket);
        } else if ("18".equals(types) || "20".equals(types) || "21".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_switch);
        } else if ("19".equals(types) || "22".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_lightsw);
        } else if ("25".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_hydrant);
        } else if ("27".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_input_output);
        } else if ("61".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_kong);
        }else if ("36".equals(types)) {
            helper.setImageResource(lay, R.mipmap.icon_ys_camera);
        } else {
            helper.setImageResource(lay, R.mipmap.icon_switch);
        }
    }
}
