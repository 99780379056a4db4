/*
 * Holds two boolean flags, reward and sameCity, each false until its setter is called, with no
 * other logic.
 */
package cn.pellara.broadcast.bean;

public class Icon  {
    private boolean reward;
    private boolean sameCity;

    public boolean isSameCity() {
        return sameCity;
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }
}
