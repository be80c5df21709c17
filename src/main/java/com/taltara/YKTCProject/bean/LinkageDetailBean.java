/*
 * Models a linkage reply as data with a condition code, a trigger list and an action list; each
 * trigger names a sub-device and a list of state checks, and each action names a sub-device, a
 * delay and a list of events. The trigger and action types and their state types implement
 * Serializable and have setters, so they can be built or changed one field at a time and
 * serialized, while the outer DataBean and the reply itself have getters only.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One linkage: its triggers, its actions, and whether any or all triggers must hold. The nested
 * beans are also sent back as JSON when the linkage is saved, so their field names are the keys.
 */
public class LinkageDetailBean {

    /**
     * Text here, unlike the other replies.
     */
    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "1" any trigger, "2" all triggers.
         */
        private String condition;
        /**
         * Neither this list nor action has an initializer, so each is null unless filled in.
         */
        private List<TriggerBean> trigger;
        private List<ActionBean> action;

        public String getCondition() {
            return condition;
        }

        public List<TriggerBean> getTrigger() {
            return trigger;
        }

        public List<ActionBean> getAction() {
            return action;
        }

        public static class TriggerBean implements Serializable {

            private String sub_device_id;
            private String name;
            private String device_type;
            /**
             * Starts as an empty list, so getState returns null only after setState is given null,
             * and checks can be added to a new trigger at once.
             */
            private List<StateBean> state = new ArrayList<>();

            public String getSub_device_id() {
                return sub_device_id;
            }

            public void setSub_device_id(String sub_device_id) {
                this.sub_device_id = sub_device_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public List<StateBean> getState() {
                return state;
            }

            /**
             * Replaces the list reference itself: the list passed in is kept as is, so later
             * changes to it show through getState.
             */
            public void setState(List<StateBean> state) {
                this.state = state;
            }

            /**
             * Each check holds three text fields: the event, how to compare, and the value to
             * compare against.
             */
            public static class StateBean implements Serializable {

                private String event;
                /**
                 * "1", "2" or "3": how value is compared.
                 */
                private String operator;
                private String value;

                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                }

                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        public static class ActionBean implements Serializable {

            private String sub_device_id;
            private String name;
            private String device_type;
            /**
             * Seconds, as text.
             */
            private String delay;
            /**
             * Unlike TriggerBean's state this list has no initializer, so getState returns null
             * for a new action until setState is called.
             */
            private List<StateBeanX> state;

            public String getSub_device_id() {
                return sub_device_id;
            }

            public void setSub_device_id(String sub_device_id) {
                this.sub_device_id = sub_device_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public String getDelay() {
                return delay;
            }

            /**
             * Stored exactly as given; a delay of 5 seconds is the text "5".
             */
            public void setDelay(String delay) {
                this.delay = delay;
            }

            public List<StateBeanX> getState() {
                return state;
            }

            public void setState(List<StateBeanX> state) {
                this.state = state;
            }

            /**
             * Holds only an event; unlike a trigger's StateBean it has no operator or value.
             */
            public static class StateBeanX implements Serializable {

                private String event;

                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                }
            }
        }
    }
}
