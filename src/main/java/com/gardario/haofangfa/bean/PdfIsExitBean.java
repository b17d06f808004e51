/*
 * Carries two ints that are both 0 until set, with accessors that store and return them unchanged
 * and no range check.
 */
package com.gardario.haofangfa.bean;

public class PdfIsExitBean extends BaseBean {

    private int essayApprovalStatus;
    private int data;

    public int getEssayApprovalStatus() {
        return essayApprovalStatus;
    }

    public void setEssayApprovalStatus(int essayApprovalStatus) {
        this.essayApprovalStatus = essayApprovalStatus;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
