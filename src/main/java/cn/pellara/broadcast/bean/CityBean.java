/*
 * Plain data holder pairing a firstLetter string with a list of TJCityIdNameVoBean entries, each
 * made of string fields. It has no logic: values set through the setters come back unchanged from
 * the getters, and nothing checks that any entry relates to firstLetter.
 */
package cn.pellara.broadcast.bean;

import java.util.List;

public class CityBean {

    private String firstLetter;

    /**
     * Null until setTJCityIdNameVo is called; the setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<TJCityIdNameVoBean> tJCityIdNameVo;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<TJCityIdNameVoBean> getTJCityIdNameVo() {
        return tJCityIdNameVo;
    }

    public void setTJCityIdNameVo(List<TJCityIdNameVoBean> tJCityIdNameVo) {
        this.tJCityIdNameVo = tJCityIdNameVo;
    }

    /**
     * Static nested, so entries can be created without an enclosing CityBean; every field starts
     * null.
     */
    public static class TJCityIdNameVoBean {
        private String destId;
        private String name;
        private String pinYin;
        private String pinYinAll;
        private String type;

        public String getDestId() {
            return destId;
        }

        public void setDestId(String destId) {
            this.destId = destId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getPinYinAll() {
            return pinYinAll;
        }

        public void setPinYinAll(String pinYinAll) {
            this.pinYinAll = pinYinAll;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
