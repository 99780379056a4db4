/*
 * Mutable holder for the wallet screen's data: a balance string and a list of recharge options.
 * Each option is a pair of display strings, and every value is read and written through plain
 * getters and setters.
 */
package cn.pellara.broadcast.bean;

import java.util.List;

/**
 * The user's balance and the recharge options on offer. totalMoney is shown as it comes.
 */
public class UserWallet {

    private String totalMoney;
    /**
     * Options keep the order of the list as set, and each entry is one WalletRechargeVo.
     */
    private List<WalletRechargeVo> walletRechargeList;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<WalletRechargeVo> getWalletRechargeList() {
        return walletRechargeList;
    }

    public void setWalletRechargeList(List<WalletRechargeVo> walletRechargeList) {
        this.walletRechargeList = walletRechargeList;
    }

    /**
     * One recharge option: what the user gets (moneyTitle) and what it costs (priceTitle).
     */
    public static class WalletRechargeVo {
        /**
         * Both titles are display text only; no price or amount is parsed from them here.
         */
        private String moneyTitle;
        private String priceTitle;

        public String getMoneyTitle() {
            return moneyTitle;
        }

        public void setMoneyTitle(String moneyTitle) {
            this.moneyTitle = moneyTitle;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public void setPriceTitle(String priceTitle) {
            this.priceTitle = priceTitle;
        }
    }
}
