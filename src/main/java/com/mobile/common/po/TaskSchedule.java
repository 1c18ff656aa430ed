/*
 * Serializable wrapper around a RecRule array, which the getter and setter hand over by reference
 * without copying.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class TaskSchedule implements Serializable {
    private RecRule[] rec_rule;

    public RecRule[] getRec_rule() {
        return rec_rule;
    }

    public void setRec_rule(RecRule[] rec_rule) {
        this.rec_rule = rec_rule;
    }
}
