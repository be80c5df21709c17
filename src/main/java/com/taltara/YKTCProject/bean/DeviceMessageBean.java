/*
 * Wraps one reply in two levels: the outer errcode and data, then a page object with the current
 * page, the last page number and that page's rows, each row a message with its gateway, device
 * name, text, value, description and time.
 */
package com.taltara.YKTCProject.bean;

import java.util.List;

/**
 * One page of alarm or fault messages. The page object holds the rows in its own data list.
 */
public class DeviceMessageBean {

    private int errcode;
    private DataBeanX data;

    public int getErrcode() {
        return errcode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The current page is text while last_page is an int, so comparing the two needs a parse
         * first.
         */
        private String current_page;
        private int last_page;
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Same simple name as the other files' DataBean but nested inside DataBeanX, so refer to
         * it as DataBeanX.DataBean.
         */
        public static class DataBean {

            private String gateway_name;
            private String name;
            private String msg;
            private String value;
            private String descr;
            /**
             * Unix time of the message, as text.
             */
            private String ctime;

            public String getGateway_name() {
                return gateway_name;
            }

            public String getName() {
                return name;
            }

            public String getMsg() {
                return msg;
            }

            public String getValue() {
                return value;
            }

            public String getDescr() {
                return descr;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
