/*
 * Holds the reply of the URL lookup call: a status flag, a message and a list of id and URL pairs.
 */
package com.DrareRex.historyingujarati10;

import java.util.ArrayList;

public class GetUrl {
    public boolean status;
    public String msg;
    public ArrayList<DataUrl> data;

    public class DataUrl {
        public String id;
        public String v_url;

    }
}
