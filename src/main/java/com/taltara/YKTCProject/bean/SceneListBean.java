/*
 * Models a reply listing the user's scenes: the int errcode, the message, and a list of scenes,
 * each with its id, name, default flag and a list of actions. Each action is Serializable and has
 * setters, so it can be built and changed field by field, and Gson fills its state from either of
 * two keys.
 */
package com.taltara.YKTCProject.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's scenes with their actions.
 */
public class SceneListBean {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable, so a whole scene with its actions can be serialized, since
     * ActionBean is Serializable too.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String scene_name;
        /**
         * "1" for a default scene, which cannot be deleted.
         */
        private String is_default;
        /**
         * No initializer, so it is null when nothing fills it; check before iterating.
         */
        private List<ActionBean> action;

        public String getId() {
            return id;
        }

        public String getScene_name() {
            return scene_name;
        }

        public String getIs_default() {
            return is_default;
        }

        public List<ActionBean> getAction() {
            return action;
        }

        /**
         * A device action (type "1", state is the switch code such as "1,6") or a delay (state is
         * the delay).
         */
        public static class ActionBean implements Serializable {

            /**
             * Text like every field here, so compare type with "1", not 1.
             */
            private String type;
            private String sub_device_id;
            private String device_name;
            private String device_type;
            private String group_name;
            /**
             * A delay action is saved under "delay" (DivSceneActivity), so it is read back from there.
             */
            @SerializedName(value = "state", alternate = {"delay"})
            private String state;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSub_device_id() {
                return sub_device_id;
            }

            public void setSub_device_id(String sub_device_id) {
                this.sub_device_id = sub_device_id;
            }

            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            /**
             * A delay read from "delay" and a switch code read from "state" both come back through
             * this one getter.
             */
            public String getState() {
                return state;
            }

            /**
             * When Gson writes this bean it uses the key "state"; "delay" is accepted only when
             * reading.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
