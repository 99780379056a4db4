/*
 * Holds one tag's text and code plus a mutable flag; setSelect changes only this object, and
 * nothing here sends the choice back to the server.
 */
package cn.pellara.broadcast.bean;

/**
 * One hobby tag. select is the local tick state; the server may send it true to pre-tick.
 */
public class InterestListBean {

    private String content;
    private String code;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
