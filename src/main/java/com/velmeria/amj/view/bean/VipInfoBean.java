/*
 * Read-only VIP status plus a list of plans, each with an id, a name, a length in days and a
 * price.
 */
package com.velmeria.amj.view.bean;

import java.util.List;

/**
 * 会员信息(vipInfo 接口的 data)：是否会员、可购买的套餐
 */
public class VipInfoBean {

    private boolean vip;
    private List<VipPlanBean> plans;

    public boolean isVip() {
        return vip;
    }

    public List<VipPlanBean> getPlans() {
        return plans;
    }

    public static class VipPlanBean {

        private String id;
        private String name;
        private int days;
        /**
         * The unit is one hundredth, so 1990 means 19.90 in the main unit.
         */
        private int price;      //分

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDays() {
            return days;
        }

        public int getPrice() {
            return price;
        }
    }
}
