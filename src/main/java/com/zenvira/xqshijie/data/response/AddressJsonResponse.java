/*
 * Nested model for the region JSON: a result string plus Regions, which holds provinces, each with
 * a list of cities, each with a list of districts, and every level below Regions carries an id and
 * a name.
 */
package com.zenvira.xqshijie.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * 地址数据Json解析实体类
 */
public class AddressJsonResponse implements Serializable {

    public String result;
    public RegionsBean Regions;

    /**
     * These nested classes are non-static, so each instance needs an instance of its enclosing
     * class.
     */
    public class RegionsBean {
        public List<ProvincesBean> provinces;

        public class ProvincesBean {

            public String id;
            public String name;
            public List<CitysBean> citys;

            public class CitysBean {

                public String id;
                public String name;
                public List<DistrictsBean> districts;

                public class DistrictsBean {

                    public String id;
                    public String name;

                }
            }
        }
    }
}
