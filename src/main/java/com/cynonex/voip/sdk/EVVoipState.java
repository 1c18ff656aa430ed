/*
 * Base for state values: an int code plus a display name, and toString returns only the name.
 */
package com.cynonex.voip.sdk;

/**
 * 状态基类：账号状态、呼叫状态、呼叫方向、结束原因
 */
public class EVVoipState {
    private final int code;
    private final String name;

    protected EVVoipState(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
